/*
 * Builds one frame whose menu bar, toolbar and popup menu come from the actions of one target. The
 * fields create the text area, the frame, a generator bound to that frame, and an ExampleActions
 * target over four actions. main then assembles and shows all of this on the event thread. The
 * fields are initialised in order, so the frame exists before the generator is made from it. The
 * toolbar action opens a ControlToolbarPanel over this same target and generator.
 */
package com.talriro.jfc.actions.example;

import com.talriro.jfc.actions.AbstractActions;
import com.talriro.jfc.actions.ActionGUIGenerator;
import com.talriro.jfc.actions.ActionGroup;
import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.ComposedAction;
import com.talriro.jfc.actions.ControlToolbarPanel;
import com.talriro.jfc.actions.IActionDescriptor;
import com.talriro.jfc.actions.IActionGroup;
import com.talriro.jfc.actions.StandardAction;
import com.talriro.jfc.actions.TAction;
import com.talriro.jfc.utility.OkApplyCancelDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Example of the action library: a frame whose menu bar, toolbar and popup menu
 * ActionGUIGenerator builds from the actions of one target.
 */
public final class ActionsExample {
	/** The text area the actions work on. */
	private final JTextArea text = new JTextArea(12, 40);

	/** The frame. */
	private final JFrame frame = new JFrame("Actions example");

	/** Builds the GUI of the frame. */
	private final ActionGUIGenerator generator = new ActionGUIGenerator(frame);

	/** The actions of the target. */
	private final ExampleActions actions = new ExampleActions(Arrays.asList(
			new StandardAction(ActionId.NEW, true, true) {
				// Adds one line to the text area on each run.
				public void actionPerformed(ActionEvent e) {
					text.append("New document\n");
				}
			},
			new StandardAction(ActionId.EXIT, false, false) {
				public void actionPerformed(ActionEvent e) {
					// Disposes the frame that the action reports through getFrame.
					getFrame().dispose();
				}
			},
			new TAction(ActionGroup.ACTIONS, "toolbar", new JMenuItem("Toolbar buttons..."),
					new JMenuItem("Toolbar buttons..."), null) {
				public void actionPerformed(ActionEvent e) {
					// The panel works on this example's own target and generator, so Apply in the
					// dialog changes this frame's toolbar.
					new OkApplyCancelDialog(getFrame(), "Toolbar buttons",
							new ControlToolbarPanel(actions, generator), false).setVisible(true);
				}
			},
			new ComposedAction(new ArrayList<TAction>(Arrays.asList(colour("Black", Color.BLACK),
					colour("Blue", Color.BLUE))), true, ActionGroup.ACTIONS, "colour", null,
					new JMenu("Colour"), new JMenu("Colour"))));

	/**
	 * Returns an action that colours the text.
	 */
	private TAction colour(String name, final Color color) {
		// Each call makes a new menu item, popup item and button. A Swing component can have only
		// one parent, and the menu and the popup each hold their own.
		return new TAction(ActionGroup.ACTIONS, "colour", new JRadioButtonMenuItem(name),
				new JRadioButtonMenuItem(name), new JButton(name)) {
			public void actionPerformed(ActionEvent e) {
				text.setForeground(color);
			}
		};
	}

	/**
	 * The target's actions, listed by group in the order of ActionGroup; the same map is returned
	 * on every call, as a program's target does.
	 */
	public static class ExampleActions extends AbstractActions {
		/**
		 * A LinkedHashMap keeps the groups in the order they are put, which is the order of
		 * ActionGroup.values().
		 */
		private final Map<IActionGroup, List<TAction>> groupActions = new LinkedHashMap<IActionGroup, List<TAction>>();

		public ExampleActions(List<TAction> theActions) {
			// Every group starts with an empty list. The lookup below then finds a list for any
			// ActionGroup key, and groups without actions still appear.
			for (ActionGroup group : ActionGroup.values()) {
				groupActions.put(group, new ArrayList<TAction>());
			}
			for (TAction action : theActions) {
				// Each action's group id must be one of the keys put above. Within a group,
				// actions keep the order of the given list.
				groupActions.get(action.getGroupId()).add(action);
			}
		}

		/**
		 * Returns the same live map on every call, not a copy.
		 */
		public Map<IActionGroup, List<TAction>> getGroupActions() {
			return groupActions;
		}

		@SuppressWarnings("unchecked")
		public <T extends IActionDescriptor> List<T> getActions() {
			// List<TAction> cannot be cast straight to List<T>, so the cast passes through
			// List<?>. The caller must ask for a type the actions really have.
			return (List<T>) (List<?>) getAllActions();
		}

		public void targetChanged() {
		}
	}

	/**
	 * Starts the example.
	 */
	public static void main(String[] args) {
		// All Swing work, including building the example, runs on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ActionsExample example = new ActionsExample();
				example.frame.getContentPane().add(new JScrollPane(example.text), BorderLayout.CENTER);
				// The popup menu is taken from the generator only after buildTargetGUI has run on
				// the target.
				example.generator.buildTargetGUI(example.actions);
				example.text.setComponentPopupMenu(example.generator.getPopupMenu());
				example.frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				// Packing after the content and menus are in place sizes the frame to the 12 x 40
				// text area.
				example.frame.pack();
				example.frame.setVisible(true);
			}
		});
	}
}
