package com.talriro.jfc.actions;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Abstract class for special actions (which are not in FILE, EDIT, 
 * VIEW menus, not in popup menu). This class gets an additional section name
 * string for toolbars manipulation.
 * 
 */
public abstract class SpecialAction extends NonStandardAction {
	/** The section name. */
	private final String sectionName;
	
  /**
   * Constructs a SpecialAction object.
   *
   * @param theSectionName A section name for the toolbar.
   * @param theMenuItem A JMenuItem for the menu bar (may be null).
   * @param thePopupMenuItem A JMenuItem for the popup menu (may be null).
   * @param theToolbarComponent A JComponent for the toolbar (may be null).  
   * @throws IllegalArgumentException If theMenuItem, thePopupMenuItem AND theToolbarComponent are all null.
   */
  public SpecialAction(final String theSectionName, final JMenuItem theMenuItem, final JMenuItem thePopupMenuItem, final JComponent theToolbarComponent) {
	  super(theMenuItem, thePopupMenuItem, theToolbarComponent);
	  // Throws NullPointerException when theSectionName is null, so a section name is mandatory
	  // even though the components may be null.
	  sectionName = new String(theSectionName);
  }/*SpecialAction*/
  
  /**
   * Returns the top level menu.
   * 
   * @return JMenu.
   */
  public JMenu getTopLevelMenu() {
    // The cast fails with ClassCastException if the root is a plain JMenuItem, and yields null
    // when menuItem is null.
    return (JMenu)getRootMenu(getMenuItem());
  }/*getTopLevelMenu*/
  
  /**
   * Returns the specific section name.
   * 
   * @return String.
   */
  public String getSectionName() {
  	return sectionName;
  }/*getSectionName*/
}/*SpecialAction*/
