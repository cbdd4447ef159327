package com.talriro.jfc.actions;

import com.talriro.jfc.utility.SomeUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

/** 
 * ActionGenerator configures menu/toolbars/popupmenu on a frame based on actions
 * of a target, grouped by action groups.
 */
public final class ActionGUIGenerator {
	/** The application frame. */
	private JFrame frame;

	/** Menu bar. */
	private JMenuBar menuBar;

	/** Toolbar. */
	private JToolBar toolBar;

	/** PopupMenu. */
	private JPopupMenu popupMenu;

	/** The map of groups and actions. */
	private Map<IActionGroup, List<TAction>> groupActionsMap = new LinkedHashMap<IActionGroup, List<TAction>>();

	/** The list used to make actions in toolbar visible or not. */
	private Map<TAction, Boolean> toolbarsVisibility = new LinkedHashMap<TAction, Boolean>(30);

	/**
	 * 
	 * Constructor.
	 */
	public ActionGUIGenerator(JFrame theFrame) {
		frame = theFrame;
		menuBar = new JMenuBar();
		toolBar = new JToolBar();
		popupMenu = new JPopupMenu();
		toolBar.setFloatable(false);
		toolBar.setVisible(false);
		// The toolbar stays hidden until fillToolBar finds at least one component to show.
		// A narrow frame wraps the toolbar's groups into more rows instead of hiding buttons.
		toolBar.setLayout(new ToolbarLayout());

		frame.setJMenuBar(menuBar);
		frame.getContentPane().add(toolBar, BorderLayout.NORTH);
	}

	/**
	 * Builds the GUI for supplied target from its actions.
	 */
	public void buildTargetGUI(IActions target) {
		if (target == null) {
			return;
		}

		// reset the target configuration
		resetTarget();

		// get all of the groups and their actions
		// A copy, since resetTarget clears the map and the target may keep and return it again.
		groupActionsMap = new LinkedHashMap<IActionGroup, List<TAction>>(target.getGroupActions());
		List<TAction> allActions = target.getActions();

		// and fill the list used to enable/disable toolbar actions
		for (TAction action : allActions) {
			// Every listed action starts visible. addToolbarComp adds a component only when its
			// entry is the Boolean.TRUE instance, so actions missing from getActions() get no
			// toolbar component. An equal but distinct Boolean would also hide it.
			toolbarsVisibility.put(action, Boolean.TRUE);
			// The frame shows the busy cursor while the action runs.
			action.setFrame(frame);
		}
		// fill the menu & popup
		fillMenuBarAndPopupMenu();
		// fill the toolBar
		fillToolBar(target);
	}

	/**
	 * Returns the groupActionsMap.
	 * 
	 * @return the groupActionsMap.
	 */
	Map<IActionGroup, List<TAction>> getGroupActionsMap() {
		return groupActionsMap;
	}

	/**
	 * Returns the toolbarsVisibilityMap.
	 * 
	 * @return the toolbarsVisibilityMap.
	 */
	Map<TAction, Boolean> getToolbarsVisibilityMap() {
		return toolbarsVisibility;
	}

	/**
	 * Fills the menu bar and PopupMenu for the current groups/actions.
	 */
	private void fillMenuBarAndPopupMenu() {
		// remove the menu items
		menuBar.removeAll();
		popupMenu.removeAll();

		Set<Map.Entry<IActionGroup, List<TAction>>> groupActionsSet = groupActionsMap.entrySet();

		// create the menus
		if (groupActionsSet.size() > 0) {
			for (Map.Entry<IActionGroup, List<TAction>> entry : groupActionsSet) {
				IActionGroup group = entry.getKey();
				if (group == null) {
					continue;
				}
				List<TAction> groupActions = entry.getValue();

				// fill the actions groups
				addMenuItemsFor(group, groupActions);

				// A separator follows each group unless the popup already ends in one. This avoids
				// doubled separators when a group contributes no popup items.
				int numCompsInPopup = popupMenu.getComponentCount();
				Component lastCompInPopup = null;
				if (numCompsInPopup > 0) {
					lastCompInPopup = popupMenu.getComponent(numCompsInPopup - 1);
				}

				if (!(lastCompInPopup instanceof JSeparator)) {
					popupMenu.addSeparator();
				}
			}

			// Drops the trailing separator left by the last group so the popup never ends with
			// one.
			int numToolbarComps = popupMenu.getComponentCount();
			if (numToolbarComps > 0) {
				Component lastToolbarComp = popupMenu.getComponent(numToolbarComps - 1);
				if (lastToolbarComp instanceof JSeparator) {
					popupMenu.remove(lastToolbarComp);
				}
			}
		}
	}

	/**
	 * Fills the toolbar for the current groups/actions.
	 * 
	 * @param target
	 *            the target.
	 */
	void fillToolBar(IActions target) {
		// The toolbar is hidden while it is rebuilt and shown again only if it ends up non-empty.
		toolBar.setVisible(false);
		// remove the tool bar components
		toolBar.removeAll();

		Set<Map.Entry<IActionGroup, List<TAction>>> groupActionsSet = groupActionsMap.entrySet();

		if (groupActionsSet.size() > 0) {
			// create the components
			for (Map.Entry<IActionGroup, List<TAction>> entry : groupActionsSet) {
				IActionGroup group = entry.getKey();
				if (group == null) {
					continue;
				}
				List<TAction> groupActions = entry.getValue();
				addComponentsForToolbar(groupActions);

				int numToolbarComps = toolBar.getComponentCount();
				Component lastCompInToolbar = null;
				if (numToolbarComps > 0) {
					lastCompInToolbar = toolBar.getComponent(numToolbarComps - 1);
				}

				// Buttons in the toolbar must be grouped/separated
				if (!(lastCompInToolbar instanceof JSeparator)) {
					// Separators between groups are 10 by 40 pixels. A group that adds no buttons
					// adds no extra separator.
					toolBar.addSeparator(new Dimension(10, 40));
				}
			}
		}

		// Removes the trailing separator, so a toolbar with only separators becomes empty and
		// stays hidden.
		int numToolbarComps = toolBar.getComponentCount();
		if (numToolbarComps > 0) {
			Component lastToolbarComp = toolBar.getComponent(numToolbarComps - 1);
			if (lastToolbarComp instanceof JSeparator) {
				toolBar.remove(lastToolbarComp);
			}
		}

		if (toolBar.getComponentCount() > 0) {
			toolBar.setVisible(true);
			toolBar.validate();
			toolBar.repaint();
		} else {
			toolBar.setVisible(false);
		}
	}

	/**
	 * @return the popupMenu
	 */
	public JPopupMenu getPopupMenu() {
		// Returns null rather than an empty popup, so callers must check before showing it.
		if (popupMenu.getComponentCount() > 0) {
			return popupMenu;
		}
		return null;
	}

	/**
	 * @return the toolBar
	 */
	public JToolBar getToolbar() {
		return this.toolBar;
	}

	/**
	 * @return the menuBar
	 */
	public JMenuBar getMenuBar() {
		return this.menuBar;
	}

	/**
	 * Fills the menu of the supplied group with its actions.
	 * 
	 * @param group
	 *            the actions group.
	 * @param groupActions
	 *            the actions of the group.
	 */
	private void addMenuItemsFor(IActionGroup group, List<TAction> groupActions) {
		JMenu mnu = group.getMenu();
		String prevSectionName = "";
		for (TAction action : groupActions) {
			if (action == null) {
				continue;
			}
			// A separator is added when the section name changes, but never before the first item,
			// since prevSectionName starts empty. After an action with a null section name the
			// check is skipped, so no separator follows it.
			if (prevSectionName != null) {
				if (!prevSectionName.equals("") && !prevSectionName.equals(action.getSectionName())) {
					mnu.addSeparator();
				}
			}
			prevSectionName = action.getSectionName();
			JMenuItem mi = action.getMenuItem();

			JMenuItem pmi = null;
			// A StandardAction reaches the popup only when it asks for a popup item. Other actions
			// always use their popup item, which may be null.
			if (action instanceof StandardAction) {
				StandardAction stdAction = (StandardAction) action;

				if (stdAction.isHasPopupMenuItem()) {
					pmi = action.getPopupMenuItem();
				}
			} else {
				pmi = action.getPopupMenuItem();
			}

			ComposedAction composedAction = null;
			if (action instanceof ComposedAction) {
				composedAction = (ComposedAction) action;
			}

			if (composedAction != null) {
				// Sub-items are attached to the composed action's popup and menu items before
				// those items are added below.
				addSubMenuesFor(composedAction, pmi, true);
				addSubMenuesFor(composedAction, mi, false);
			}
			if (mi != null) {
				mnu.add(mi);
			}
			// Fill the popup menu, if exists!
			if (pmi != null) {
				popupMenu.add(pmi);
			}
		}
		// Menus without items are left out of the menu bar, and getMenu() creates a fresh menu for
		// each build.
		if (mnu != null && mnu.getItemCount() > 0) {
			menuBar.add(mnu);
		}
	}

	/**
	 * Fills the tool bar with actions.
	 * 
	 * @param groupActions
	 *            the actions of one group.
	 */
	private void addComponentsForToolbar(List<TAction> groupActions) {
		// Create the toolbar
		for (TAction action : groupActions) {
			if (action == null) {
				continue;
			}

			if (action instanceof ComposedAction) {
				// composed action
				ComposedAction compAction = (ComposedAction) action;
				List<TAction> subActions = compAction.getActions();
				for (TAction subAction : subActions) {
					addToolbarComp(subAction);
				}
			} else { // standard action
				addToolbarComp(action);
			}
		}
	}

	private void addToolbarComp(TAction anAction) {
		JComponent toolbarComp = null;

		if (anAction instanceof StandardAction) {
			StandardAction stdAction = (StandardAction) anAction;
			// As with the popup, a StandardAction gets a toolbar component only when it asks for
			// one.
			if (stdAction.isHasToolbarComponent()) {
				toolbarComp = anAction.getToolbarComponent();
			}
		} else {
			toolbarComp = anAction.getToolbarComponent();
		}

		if (toolbarComp != null) {
			Boolean isToolbarCompVisible = toolbarsVisibility.get(anAction);
			if (isToolbarCompVisible != null && isToolbarCompVisible == Boolean.TRUE) {
				toolBar.add(toolbarComp);
			}
		}
	}

	/**
	 * Adds sub menues for supplied menu.
	 * 
	 * @param composedAction
	 *            the composed action providing the sub actions.
	 * @param mi
	 *            the menu.
	 * @param isPopup
	 *            <code>true</code> to use the popup menu items of the sub actions.
	 */
	private static void addSubMenuesFor(ComposedAction composedAction, JMenuItem mi, boolean isPopup) {
		String prevSectionName = "";

		ButtonGroup buttonGroup = null;

		// With grouping, the sub-items share a ButtonGroup, so at most one of them is selected at
		// a time.
		if (composedAction.isGrouping()) {
			buttonGroup = new ButtonGroup();
		}

		// Items of an earlier build are removed first, so a rebuild adds no second separator.
		if (mi != null) {
			mi.removeAll();
		}
		List<TAction> subActions = composedAction.getActions();
		for (TAction subAction : subActions) {
			if (!prevSectionName.equals("")) {
				if (!prevSectionName.equals(subAction.getSectionName())) {
					if (mi instanceof JMenu) {
						((JMenu) mi).addSeparator();
					}
				}
			}
			prevSectionName = subAction.getSectionName();
			JMenuItem smi = null;
			if (isPopup) {
				smi = subAction.getPopupMenuItem();
			} else {
				smi = subAction.getMenuItem();
			}
			// Sub-items without a menu item are skipped, and so is everything when the parent item
			// is null.
			if (mi != null && smi != null) {
				if (buttonGroup != null) {
					buttonGroup.add(smi);
				}
				mi.add(smi);

			}
		}
	}

	/**
	 * Clears references used by GUI generator to previous target.<br>
	 * Call this method before generating GUI for a new context.
	 */
	public void resetTarget() {
		// remove the groups
		if (this.groupActionsMap != null) {
			this.groupActionsMap.clear();
		}
		// remove the menu bar
		if (this.menuBar != null) {
			this.menuBar.removeAll();
		}

		// remove popup
		if (this.popupMenu != null) {
			popupMenu.removeAll();
		}

		// remove all components from toolbar and removes its widgets
		if (toolBar != null) {
			toolBar.removeAll();
			SomeUtilities.removeCompListeners(toolBar);
		}

		// remove the toolbar visibility map
		if (this.toolbarsVisibility != null) {
			this.toolbarsVisibility.clear();
		}
	}

	/**
	 * Disposes resources and sets all local references to null.
	 */
	public void dispose() {
		// After dispose every field is null, so any later call except resetTarget throws
		// NullPointerException.
		resetTarget();
		frame = null;
		toolbarsVisibility = null;
		groupActionsMap = null;
		menuBar = null;
		popupMenu = null;
		toolBar = null;
	}

}
