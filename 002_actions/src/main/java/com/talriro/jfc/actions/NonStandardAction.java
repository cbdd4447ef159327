package com.talriro.jfc.actions;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Abstract class for actions which are not standard actions. This class only defines
 * setters and getters.
 * 
 */
public abstract class NonStandardAction extends TAction {
  /**
   * Constructs a NonStandardAction object.
   *
   * @param theMenuItem A JMenuItem for the menu bar (may be null).
   * @param theToolbarComponent A JComponent for the toolbar (may be null).  
   * @throws IllegalArgumentException If theMenuItem AND theToolbarComponent both are null.
   */
  public NonStandardAction(final JMenuItem theMenuItem, final JComponent theToolbarComponent)  throws IllegalArgumentException {
	  super();
	  
	  // Rejects an action with no visual component at all, since nothing could trigger it.
	  if ((theMenuItem == null) && (theToolbarComponent == null)) {
      // Thrown after super() has run, so the partly built TAction is simply discarded.
      throw new IllegalArgumentException("At least one parameter should be not null !");
    }
	  
	  // Null arguments are allowed here; the setup methods only attach the listener when the
	  // component is non-null.
	  setupMenuItem(theMenuItem);
	  setupToolbarComponent(theToolbarComponent);
  }/*NonStandardAction*/
  
  /**
   * Constructs a NonStandardAction object.
   *
   * @param theMenuItem A JMenuItem for the menu bar (may be null).
   * @param thePopupMenuItem A JMenuItem for the popup menu (may be null).
   * @param theToolbarComponent A JComponent for the toolbar (may be null).  
   * @throws IllegalArgumentException If theMenuItem, thePopupMenuItem AND theToolbarComponent are all null.
   */
  public NonStandardAction(final JMenuItem theMenuItem, final JMenuItem thePopupMenuItem, final JComponent theToolbarComponent)  throws IllegalArgumentException {
	  super();
	  
	  // Same rule as the two-argument form: at least one of the three components must be given.
	  if ((theMenuItem == null) && (thePopupMenuItem == null) && (theToolbarComponent == null)) {
      throw new IllegalArgumentException("At least one parameter should be not null !");
    }
	  
	  setupMenuItem(theMenuItem);
	  setupPopupMenuItem(thePopupMenuItem);
	  setupToolbarComponent(theToolbarComponent);
  }/*NonStandardAction*/
  
  /**
   * Gets the menu item object related to this action.
   *
   * @return menuItem
   */
  public JMenuItem getMenuItem() {
    return super.getMenuItem();
  }/*getMenuItem*/
  
  /**
   * Gets the popup menu item object related to this action.
   *
   * @return popupMenuItem
   */
  public JMenuItem getPopupMenuItem() {
    return super.getPopupMenuItem();
  }/*getPopupMenuItem*/

  /**
   * Returns the toolbar component object related to this action.
   *
   * @return toolBarComponent
   */
  public JComponent getToolbarComponent() {
    return super.getToolbarComponent();
  }/*getToolbarComponent*/
  
  /**
   * Returns the first menu of the popup hierarchy.
   * 
   * @return JMenuItem.
   */
  public JMenuItem getTopLevelPopupMenuItem() {
    return getRootMenu(getPopupMenuItem());
  }/*getTopLevelPopupMenuItem*/
  
  /**
   * Returns the first menu of the popup hierarchy.
   * 
   * @param theMenuItem A JMenuItem.
   * @return JMenuItem.
   */
  protected JMenuItem getRootMenu(final JMenuItem theMenuItem) {
	  JMenuItem aMenuItem = null;
	  JMenuItem parent = null;
	  Container tmpParent = null;
	  
	  // A null item has no hierarchy, so null is returned instead of walking parents.
	  if (theMenuItem == null) return null;
	  
    aMenuItem = theMenuItem;
    tmpParent = aMenuItem.getParent();
      
	/* Go up to the most-upper menu. */
	parent = aMenuItem;
    // Climbs while the parent is a popup opened by an invoker, e.g. item, then submenu, then top
    // menu; stops at the menu bar or a detached popup.
    while ((tmpParent != null)
        && (tmpParent instanceof JPopupMenu)
        && ((JPopupMenu)tmpParent).getInvoker() != null) {
      // Assumes the invoker is a JMenuItem, which holds for submenus; any other invoker type
      // causes a ClassCastException.
      parent = (JMenuItem)((JPopupMenu)tmpParent).getInvoker();
      tmpParent = parent.getParent();
    }

    aMenuItem = parent;
    
    return aMenuItem;
  }/*getRootMenu*/

}/*NonStandardAction*/
