/*
 * Checks that a StandardGroupAction with the View group id gets its own menu after File, with its
 * item placed there, and that its button goes on the toolbar.
 */
package com.talriro.jfc.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.Test;

public class StandardGroupActionTest {
	/** An action of the View group id lands in the View menu, with its group shown as VIEW. */
	@Test
	public void standardGroupActionLandsInTheMenuOfItsGroup() {
		JMenuItem item = new JMenuItem("Grid");
		// There is no popup item (null), but there are a menu item and a button.
		StandardGroupAction grid = new StandardGroupAction(StandardGroupAction.VIEW_GROUP_ID, item, null, new JButton("Grid")) {
			private static final long serialVersionUID = 0L;
			public void actionPerformed(ActionEvent e) {
			}
		};
		JFrame frame = new JFrame();
		try {
			ActionGUIGenerator generator = new ActionGUIGenerator(frame);
			// NEW, with popup and toolbar off, supplies the File menu.
			generator.buildTargetGUI(new TestActions(TestActions.std(ActionId.NEW, false, false).action, grid));

			assertEquals(Arrays.asList(ActionGroup.FILE.getMenuLabel(), ActionGroup.VIEW.getMenuLabel()),
					ActionGUIGeneratorTest.menuLabels(generator.getMenuBar()));
			// The first item of the second menu is the very item passed in.
			assertSame(item, generator.getMenuBar().getMenu(1).getItem(0));
			assertTrue(Arrays.asList(generator.getToolbar().getComponents()).contains(grid.getToolbarComponent()));
		} finally {
			frame.dispose();
		}
	}
}
