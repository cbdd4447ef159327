/*
 * Checks ControlToolbarPanel placed in an OkApplyCancelDialog. After a target's GUI is built, the
 * tests find the panel's table model and the dialog's Apply button by walking the component tree.
 * They change the shown flag in the model and check the generator's toolbar after each Apply. A
 * second test checks that a target without toolbar buttons gives a table with no rows.
 */
package com.talriro.jfc.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.talriro.jfc.actions.TestActions.Recorder;
import com.talriro.jfc.utility.CamTableModel;
import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.OkApplyCancelDialog;
import com.talriro.utility.Icons;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Test;

public class ControlToolbarPanelTest {
	/** The panel lists the toolbar buttons with their icons; hiding one and pressing Apply refills the toolbar without it, showing it brings it back. */
	@Test
	public void applyRefillsTheToolbarWithTheShownButtons() {
		JFrame frame = new JFrame();
		try {
			ActionGUIGenerator generator = new ActionGUIGenerator(frame);
			// NEW is made with its toolbar flag set, and First comes with a button, so both get
			// table rows.
			Recorder newDoc = TestActions.std(ActionId.NEW, true, true);
			Recorder first = TestActions.app(ActionGroup.ACTIONS, "", "First", null);
			TestActions target = new TestActions(newDoc.action, first.action);
			generator.buildTargetGUI(target);

			ControlToolbarPanel panel = new ControlToolbarPanel(target, generator);
			OkApplyCancelDialog dialog = new OkApplyCancelDialog(frame, "Toolbar", panel, false);
			CamTableModel<?> model = find(panel, CamTableViewPanel.class).getDataModel();
			// The Apply button is found by its component name, edit.apply.
			JButton apply = find(dialog.getContentPane(), JButton.class, "edit.apply");
			// Column 2 holds the names, with rows in the target's order: NEW, then First.
			assertEquals(Arrays.asList("NEW", "First"), Arrays.asList(model.getValueAt(0, 2), model.getValueAt(1, 2)));
			assertNotNull(model.getValueAt(0, 3));
			// Column 3 holds the icon, the very instance of NEW's small icon.
			assertSame(ActionId.NEW.getIcon(Icons.Size.SMALL), model.getValueAt(0, 3));

			// Column 4 is the shown flag. Clearing it for row 1 (First) changes nothing until
			// Apply is pressed.
			model.setValueAt(Boolean.FALSE, 1, 4);
			apply.doClick();
			// The toolbar then holds NEW's button alone.
			assertEquals(Arrays.asList(newDoc.action.getToolbarComponent()), Arrays.asList(generator.getToolbar().getComponents()));

			model.setValueAt(Boolean.TRUE, 1, 4);
			apply.doClick();
			// After First is shown again, the toolbar has three components, and First's button is
			// the third. The middle component is not checked here.
			assertEquals(3, generator.getToolbar().getComponentCount());
			assertEquals(first.action.getToolbarComponent(), generator.getToolbar().getComponent(2));
			dialog.dispose();
		} finally {
			frame.dispose();
		}
	}

	/** A target whose actions have no toolbar button still gets its (empty) panel. */
	@Test
	public void aTargetWithoutToolbarButtonsGetsAnEmptyPanel() {
		JFrame frame = new JFrame();
		try {
			ActionGUIGenerator generator = new ActionGUIGenerator(frame);
			// NEW is made with its toolbar flag off, so the target offers no toolbar button and
			// the model has 0 rows.
			TestActions target = new TestActions(TestActions.std(ActionId.NEW, true, false).action);
			generator.buildTargetGUI(target);
			ControlToolbarPanel panel = new ControlToolbarPanel(target, generator);
			assertEquals(0, find(panel, CamTableViewPanel.class).getDataModel().getRowCount());
		} finally {
			frame.dispose();
		}
	}

	/**
	 * Finds by type alone, with no name filter.
	 */
	private static <T extends Component> T find(Container root, Class<T> type) {
		return find(root, type, null);
	}

	/** The first component of the type (with the name, if given) in the tree under root. */
	private static <T extends Component> T find(Container root, Class<T> type, String name) {
		// Searches depth first. A matching component is returned before its children are searched,
		// and null comes back when nothing matches.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (name == null || name.equals(c.getName()))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
