/*
 * A TAction built from an ActionId, plus two flags fixed at construction telling whether it gets a
 * popup menu item and a toolbar component, which callers check before using those components.
 */
package com.talriro.jfc.actions;

public abstract class StandardAction extends TAction
{
	private static final long serialVersionUID = 0L;
	
	private boolean hasToolbarComponent;
	private boolean hasPopupMenuItem;
	
	public StandardAction (ActionId theActionId, boolean theHasPopupMenuItem, boolean theHasToolbarComponent)
	{
		super (theActionId);
		hasToolbarComponent = theHasToolbarComponent;
		hasPopupMenuItem = theHasPopupMenuItem;
	}
	
	public boolean isHasToolbarComponent() {
		return hasToolbarComponent;
	}
	
	public boolean isHasPopupMenuItem() {
		return hasPopupMenuItem;
	}
	
}
