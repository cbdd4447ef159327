package com.talriro.jfc.actions;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * ComposedAction built from other actions.
 */
public class ComposedAction extends TAction {
	/** serialVersionUID */
	private static final long serialVersionUID = 0L;
	
	/** The list containing sub actions. */
	private List<TAction> subActions;
	
	/** <code>true</code> if the sub actions are grouped. */
	private boolean grouping;

	
	/**
	 * Constructor.
	 * 
	 * @param theSubActions the sub actions.
	 */
	public ComposedAction(List<TAction> theSubActions, boolean isGrouping, IActionGroup actionGroup, String sectionName, JMenu theMenu, JMenuItem theMenuItem, JMenuItem thePopupMenuItem) {
		// A composed action has no toolbar component of its own; the toolbar shows its sub-actions
		// instead.
		super(actionGroup, sectionName, theMenu, theMenuItem, thePopupMenuItem, null);
		subActions = theSubActions;
		grouping = isGrouping;
	}
	
	
	/**
	 * Without the flag, grouping stays false and no ButtonGroup is used.
	 */
	public ComposedAction(List<TAction> theSubActions, IActionGroup actionGroup, String sectionName, JMenu theMenu, JMenuItem theMenuItem, JMenuItem thePopupMenuItem) {
		super(actionGroup, sectionName, theMenu, theMenuItem, thePopupMenuItem, null);
		subActions = theSubActions;
	}
	
	
	List<TAction> getActions() {
		return subActions;
	}
	
	
	/**
	 * Add newActions to the list of <code>subActions</code>.
	 * 
	 * @param newActions the actions to add.
	 */
	public void addActions(List<TAction> newActions) {
		if (newActions == null) {
			return;
		}
		
		for (TAction a : newActions) {
			// Duplicates are detected with equals and skipped. The list given to the constructor
			// must be non-null and modifiable, or this throws.
			if (!subActions.contains(a)) {
				subActions.add(a);
			}
		}
	}

	
	/**
	 * Clears action list, popUpmenu, and Menu Item.
	 */
	public void clearActions() {
		subActions.clear();
		// Assumes both the popup item and the menu item were supplied; a null one throws here
		// after the sub-action list is already cleared.
		getPopupMenuItem().removeAll();
		getMenuItem().removeAll();
	}
	
	
	/**
	 * Return true if the sub actions are grouped
	 * @return <code>true</code> if the sub actions are grouped.
	 */
	boolean isGrouping() {
		return grouping;
	}
	
	
	public void actionPerformed(ActionEvent e) {
		// dummy
	}

	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return subActions != null ? subActions.toString() : "";
	}
	
}
