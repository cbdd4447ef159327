package com.talriro.jfc.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public abstract class AbstractActions implements IActions {
	/** Vector of action targets. */
	private Vector<IActionTarget> targets;

	/**
	 * Returns all actions.
	 * 
	 * @see com.talriro.jfc.actions.IActions#getAllActions()
	 */
	public List<TAction> getAllActions() {
		List<TAction> allActions = new ArrayList<TAction>();
		// collect the actions of all groups into a flat list
		Set<Map.Entry<IActionGroup, List<TAction>>> groupActionsSet = getGroupActions().entrySet();
		// Entries with a null group are skipped, so their actions never appear. A composed action
		// is flattened one level: its sub-actions are listed and the container itself is not.
		for (Map.Entry<IActionGroup, List<TAction>> entry : groupActionsSet) {
			IActionGroup group = entry.getKey();
			List<TAction> actionsGroup = entry.getValue();
			if (group == null) {
				continue;
			}
			for (TAction action : actionsGroup) {
				if (action instanceof ComposedAction) {
					// composed action
					ComposedAction compAction = (ComposedAction) action;
					List<TAction> subActions = compAction.getActions();
					for (TAction subAction : subActions) {
						allActions.add(subAction);
					}
				} else {
					// standard action
					allActions.add(action);
				}
			}
		}
		return allActions;
	}

	/**
	 * Sets action targets.
	 * 
	 * @see com.talriro.jfc.actions.IActions#setTargets(java.util.Vector)
	 */
	public void setTargets(Vector<IActionTarget> newTargets) {
		this.targets = newTargets;
		// Passing null detaches every action from its frame. A non-null vector only replaces the
		// reference and leaves the actions alone.
		if (targets == null) {
			List<TAction> actions = getAllActions();
			if (actions != null) {
				for (int i = 0; i < actions.size(); i++) {
					TAction action = actions.get(i);
					if (action != null) {
						action.setFrame(null);
					}
				}
			}
		}
	}

	/**
	 * Returns action targets
	 * 
	 * @return the action targets.
	 */
	public Vector<IActionTarget> getTargets() {
		return targets;
	}
}
