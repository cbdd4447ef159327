package com.talriro.jfc.actions;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * Keeps the wiring state of one ActionId so its listener can later be detached from the shared
 * menu, popup and toolbar components.
 */
final class StandardActionInfo 
{
	private ActionId actionId;
	
	private boolean exist = false;
	private boolean hasPopupMenuItem = false;
	private boolean hasToolbarButton = false;
	private ActionListener al;
	
	public StandardActionInfo (ActionId anActionId)
	{
		actionId = anActionId;
		exist = false;
		hasPopupMenuItem = false;
		hasToolbarButton = false;
	}
	
	public StandardActionInfo (StandardAction stdAction)
	{
		actionId = stdAction.getActionId();
		exist = true;
		al = stdAction.getActionListener ();
		hasPopupMenuItem = stdAction.isHasPopupMenuItem();
		hasToolbarButton = stdAction.isHasToolbarComponent();
		// The setup calls register the action's listener on each component once.
		stdAction.setupMenuItem (getMenuItem ());
		if (hasPopupMenuItem)
			stdAction.setupPopupMenuItem (getPopupMenuItem ());
		if (hasToolbarButton)
		{
			JButton bt = getToolbarButton ();
			if (bt != null)
				stdAction.setupToolbarComponent (bt);
				
		}
	}
	
	void setActionId (ActionId actionId) {
		this.actionId = actionId;
	}
	
	void reset ()
	{
		// Detaches the listener from all three components first, because they belong to the
		// ActionId and outlive this info.
		if (al != null)
		{
			javax.swing.JMenuItem mi = actionId.getMenuItem ();
			if (mi != null)
				mi.removeActionListener (al);
			javax.swing.JMenuItem pmi = actionId.getPopupMenuItem ();
			if (pmi != null)
				pmi.removeActionListener (al);
			javax.swing.JButton bt = actionId.getToolbarButton ();
			if (bt != null)
				bt.removeActionListener (al);
			al = null;
		}
		exist = false;
		hasPopupMenuItem = false;
		hasToolbarButton = false;
	}
	
	/**
	 * Returns the ActionId's menu item; the listener is registered by the action's setup.
	 */
	JMenuItem getMenuItem ()
	{
		return actionId.getMenuItem ();
	}
	
	/**
	 * Returns the ActionId's popup menu item; the listener is registered by the action's setup.
	 */
	JMenuItem getPopupMenuItem ()
	{
		if (!hasPopupMenuItem)
			return null;
		return actionId.getPopupMenuItem ();
	}
	
	JButton getToolbarButton ()
	{
		if (!hasToolbarButton)
			return null;
		JButton bt = actionId.getToolbarButton ();
		if (bt != null)
		{
			// Keeps toolbar clicks from taking focus away from the current component.
			bt.setRequestFocusEnabled (false);
		}
		return bt;
	}
	
	boolean isExist () {
		return exist;
	}

	boolean isHasPopupMenuItem() {
		return hasPopupMenuItem;
	}
	
	/**
	 * Tells whether the flag is set and the ActionId has a toolbar button.
	 */
	boolean isHasToolbarButton ()
	{
		return hasToolbarButton && actionId.getToolbarButton () != null;
	}
}
