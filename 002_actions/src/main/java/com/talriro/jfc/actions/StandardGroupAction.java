package com.talriro.jfc.actions;

import java.security.InvalidParameterException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Abstract class for group standard TActions. A group standard TActions is a 
 * one holding standard TActions such as a FileGroupAction that holds the 
 * FILE_NEW, FILE_OPEN, FILE_CLOSE, etc StandardAction. The order in which the
 * actions should appear is given by the ordered constants defined here. 
 * 
 */
public abstract class StandardGroupAction extends NonStandardAction {

  /** ID for the File actions group (File with all the associated standard actions). */
  public final static int FILE_GROUP_ID = 1;
  /** ID for the Edit actions group (Edit with all the associated Edit standard actions). */
  public final static int EDIT_GROUP_ID = 2;
  /** ID for the View actions group (View with all the associated View standard actions). */
  public final static int VIEW_GROUP_ID = 3;
  /** ID for the Actions actions group (Actions menu with all the associated standard actions). */
  public final static int ACTIONS_GROUP_ID = 4;
  /** ID for the Window actions group (Window with all the associated Window standard actions). */
  public final static int WINDOW_GROUP_ID = 5;
  /** ID for the Help actions group (Help with all the associated Help standard actions). */
  public final static int HELP_GROUP_ID = 6;
  
  /** Contains the ID of the specific group action. */
  private int groupId;

  /**
   * Constructor - Group Action cannot be without any visual component.
   *
   * @param theGroupId One of the possible IDs defined as constants of this class (File, Edit, View, etc).
   * @param theMenuItem The top level menu item.
   * @param thePopupMenuItem The top level popup menu item.
   * @param theToolbarComponent The toolbar component.
   * @throws InvalidParameterException If the theGroupId is not in the range defined by the constants in this class.
   */ 
  public StandardGroupAction(final int theGroupId, final JMenuItem theMenuItem,	final JMenuItem thePopupMenuItem, final JComponent theToolbarComponent) throws InvalidParameterException {
	  super(theMenuItem, thePopupMenuItem, theToolbarComponent);
	  // The ID is checked after super(), so the components already carry the listener when an
	  // invalid ID throws.
	  if (isGroupIdValid(theGroupId)) {
	  	groupId = theGroupId;
	  } else {
	    throw new InvalidParameterException("Invalid parameter value: " + theGroupId);
	  }
  }/*StandardGroupAction*/
  
  /**
   * Constructor - Group Action cannot be without any visual component.
   *
   * @param theGroupId One of the possible IDs defined as constants of this class (File, Edit, View, etc).
   * @param theMenuItem The top level menu item.
   * @param theToolbarComponent The toolbar component.
   * @throws InvalidParameterException If the theGroupId is not in the range defined by the constants in this class.
   */ 
  public StandardGroupAction(final int theGroupId, final JMenuItem theMenuItem, final JComponent theToolbarComponent) throws InvalidParameterException {
	  super(theMenuItem, theToolbarComponent);
	  if (isGroupIdValid(theGroupId)) {
          groupId = theGroupId;
      } else {
          throw new InvalidParameterException("Invalid parameter value: " + theGroupId);
      }
  }/*StandardGroupAction*/

  /**
   * Returns the top level menu item
   * 
   * @return JMenuItem
   */
  public JMenuItem getTopLevelMenuItem() {
    // Returns null when no menu-bar item was given.
    return getRootMenu(getMenuItem());
  }/*getTopLevelMenuItem*/
  
  /**
   * Returns the group of the group ID (ids 1..6 are the order of ActionGroup).
   * 
   * @return IActionGroup.
   */
  public IActionGroup getGroupId() {
  	return ActionGroup.values()[groupId - 1];
  }/*getGroupId*/
  
  /**
   * Checks if id is a valid group identifier.
   * 
   * @param theGroupId The id to be tested.
   * @return boolean.
   */
  private boolean isGroupIdValid(final int theGroupId) {
  	// Valid IDs run from 1 to 6 inclusive; 0 is not a group ID, unlike the StandardAction IDs.
  	if (theGroupId < FILE_GROUP_ID || theGroupId > HELP_GROUP_ID) {
  		return false;
  	} else {
  		return true; 
  	}
  }/*isGroupIdValid*/
}/*StandardGroupAction*/
