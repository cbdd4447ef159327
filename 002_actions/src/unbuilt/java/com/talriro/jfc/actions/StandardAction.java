package com.talriro.jfc.actions;

import java.security.InvalidParameterException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Class for all the standard TActions. Has to be the parent for all the standard TActions.
 * 
 */
public abstract class StandardAction extends TAction {
  /**
   * The IDs are contiguous from 0 so the constructor can range-check them against
   * TOTAL_NR_OF_STD_ACTIONS.
   */
  public final static int FILE_NEW = 0;
  public final static int FILE_OPEN = 1;
  public final static int FILE_CLOSE = 2;
  public final static int FILE_SAVE = 3;
  public final static int FILE_SAVE_AS = 4;
  public final static int FILE_REVERT = 5;
  public final static int FILE_IMPORT = 6;
  public final static int FILE_PREFERENCES = 7;
  public final static int FILE_PRINT = 8;
  public final static int FILE_PRINT_SETUP = 9;
  public final static int FILE_EXIT = 10;
  public final static int EDIT_PROPERTIES = 11;
  public final static int EDIT_UNDO = 12;
  public final static int EDIT_CUT = 13;
  public final static int EDIT_COPY = 14;
  public final static int EDIT_PASTE = 15;
  public final static int EDIT_DELETE = 16;
  public final static int EDIT_FIND = 17;
  public final static int EDIT_FIND_NEXT = 18;
  public final static int EDIT_SELECT_ALL = 19;
  public final static int VIEW_REFRESH = 20;
  public final static int VIEW_SCROLL_FORWARD = 21;
  public final static int VIEW_SCROLL_BACK = 22;
  public final static int VIEW_ZOOM_IN = 23;
  public final static int VIEW_ZOOM_OUT = 24;
  public final static int VIEW_PAGE_FORWARD = 25;
  public final static int VIEW_PAGE_BACK = 26;
  public final static int WINDOW_TILE = 27;
  public final static int WINDOW_CASCADE = 28;
  public final static int HELP_CONTEXT = 29;
  public final static int HELP_CONTENTS = 30;
  public final static int HELP_INDEX = 31;
  public final static int HELP_SEARCH = 32;
  public final static int HELP_SHORTCUTS = 33;
  public final static int HELP_ABOUT = 34;
  
  /** Contains the total number of standard actions. */
  public final static int TOTAL_NR_OF_STD_ACTIONS = 35;
  
  /**
   * Filled by the static initializer; any icon left unloaded stays null.
   */
  public static ImageIcon imgFileNew = null;
  public static ImageIcon imgFileOpen = null;
  public static ImageIcon imgFileSave = null;
  public static ImageIcon imgFileSaveAs = null;
  public static ImageIcon imgFilePrint = null;
  public static ImageIcon imgEditProperties = null;
  public static ImageIcon imgEditCut = null;
  public static ImageIcon imgEditCopy = null;
  public static ImageIcon imgEditPaste = null;
  public static ImageIcon imgEditDelete = null;
  public static ImageIcon imgEditFind = null;
  public static ImageIcon imgViewRefresh = null;
  public static ImageIcon imgViewScrollForward = null;
  public static ImageIcon imgViewScrollBack = null;
  public static ImageIcon imgViewZoomIn = null;
  public static ImageIcon imgViewZoomOut = null;
  public static ImageIcon imgViewPageForward = null;
  public static ImageIcon imgViewPageBack = null;
  public static ImageIcon imgHelpContext = null;
  public static ImageIcon imgHelpContents = null;
  public static ImageIcon imgHelpSearch = null;
  public static ImageIcon imgHelpAbout = null;
  public static ImageIcon imgEmpty = null;

  /** Contains the ID of the standard action. */
  private int actionId;
  /** Is true if action has a component in a toolbar. */
  private boolean hasToolbarComponent;
  /** Is true if action has a menu item in the popup window. */
  private boolean hasPopupMenuItem;

  /* Loads the standard action images relative to this class. */
  static {

      try
      {
        // Looks the class up by name, so renaming or moving this class breaks the image loading.
        Class<?> cl = Class.forName("com.talriro.jfc.actions.StandardAction");
        // Paths resolve relative to this class's package; a missing file gives a null URL and
        // ImageIcon then throws.
        imgFileNew = new ImageIcon(cl.getResource("images/New.gif"));
        imgFileOpen = new ImageIcon(cl.getResource("images/Open.gif"));
        imgFileSave = new ImageIcon(cl.getResource("images/save.gif"));
        imgFileSaveAs = new ImageIcon(cl.getResource("images/save_as.gif"));  
        imgFilePrint = new ImageIcon(cl.getResource("images/print.gif"));
        imgEditProperties = new ImageIcon(cl.getResource("images/pen.gif"));
        imgEditCut = new ImageIcon(cl.getResource("images/cut.gif"));
        imgEditCopy = new ImageIcon(cl.getResource("images/copy.gif"));
        imgEditPaste = new ImageIcon(cl.getResource("images/paste.gif"));
        imgEditDelete = new ImageIcon(cl.getResource("images/delete.gif"));
        imgEditFind = new ImageIcon(cl.getResource("images/find.gif"));
        imgViewRefresh = new ImageIcon(cl.getResource("images/refresh.gif"));
        imgViewScrollForward = new ImageIcon(cl.getResource("images/arrowright.gif"));
        imgViewScrollBack = new ImageIcon(cl.getResource("images/arrowleft.gif"));
        imgViewZoomIn = new ImageIcon(cl.getResource("images/zoomin.gif"));
        imgViewZoomOut = new ImageIcon(cl.getResource("images/zoomout.gif"));
        imgViewPageForward = new ImageIcon(cl.getResource("images/dn.gif"));
        imgViewPageBack = new ImageIcon(cl.getResource("images/up.gif"));
        imgHelpContext = new ImageIcon(cl.getResource("images/help.gif"));
        imgHelpContents = new ImageIcon(cl.getResource("images/helpcontent.gif"));
        imgHelpSearch = new ImageIcon(cl.getResource("images/helpsearch.gif"));
        imgHelpAbout = new ImageIcon(cl.getResource("images/about.gif"));
        imgEmpty = new ImageIcon(cl.getResource("images/empty.gif"));
      }
      catch(Exception exe1)
      {
   
        // One missing image aborts the whole block, leaving that icon and every later one null;
        // only this message reports it.
        System.out.println("Resource not found !");
      }
  }/*static*/
  
  /**
   * Constructor.
   *
   * @param theActionId One of the possible IDs defined as constants of this class.
   * @param theHasPopupMenuItem A flag to define whether this actions should also have a Popup Menu Item or not.
   * @param theHasToolbarComponent A flag to define whether this actions should also have a Toolbar Component or not.
   * @throws InvalidParameterException If the theActionId is not in the range defined by the constants in this class.
   */
  public StandardAction(final int theActionId, final boolean theHasPopupMenuItem, final boolean theHasToolbarComponent) throws InvalidParameterException {
	  super();
	  // Valid IDs run from 0 to 34 inclusive.
	  if ((theActionId < 0) || (theActionId >= TOTAL_NR_OF_STD_ACTIONS)) {
        	  throw new InvalidParameterException("Invalid parameter value: " + theActionId);
        }
      
      // The flags only record intent; the components themselves are attached later through the
      // setters.
      actionId = theActionId;
      hasToolbarComponent = theHasToolbarComponent;
      hasPopupMenuItem = theHasPopupMenuItem;
  }/*StandardAction*/
  
  
  /**
   * Sets the popup menu item.
   *
   * @param thePopupMenuItem A JMenuItem.
   */
  public void setPopupMenuItem(final JMenuItem thePopupMenuItem) {
	  // Delegates so the old item loses the shared listener and the new one gains it.
	  setupPopupMenuItem(thePopupMenuItem);
  }/*setPopupMenuItem*/
  
  /**
   * Sets the menu item.
   *
   * @param theMenuItem A JMenuItem.
   */
  public void setMenuItem(final JMenuItem theMenuItem) {
	  setupMenuItem(theMenuItem);
  }/*setMenuItem*/
  
  /**
   * Sets the toolbar component.
   *
   * @param theToolbarComponent A JComponent.
   */
  public void setToolbarComponent(final JComponent theToolbarComponent) {
	  setupToolbarComponent(theToolbarComponent);
  }/*setToolbarComponent*/
  
  
  /**
   * Returns true if action has a component in a toolbar
   *
   * @return true if action has a component in a toolbar
   */
  public boolean isHasToolbarComponent() {
    return hasToolbarComponent;
  }/*isHasToolbarComponent*/
  
  /**
   * Returns true if action has a menu item in the popup window.
   *
   * @return return true if action has a menu item in the popup window.
   */
  public boolean isHasPopupMenuItem() {
    return hasPopupMenuItem;
  }/*isHasPopupMenuItem*/
  
  /**
   * Returns the ID of the standard action.
   *
   * @return return The ID of the standard action.
   */
  public int getActionId() {
    return actionId;
  }/*getActionId*/
  
}/*StandardAction*/
