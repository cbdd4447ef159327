package com.talriro.jfc.utility;

import javax.swing.event.ChangeEvent;

/**
 * An Event to be fired when something in a TableMovePanel
 * changed in its content.
 * 
 */
public class TableMovePanelEvent extends ChangeEvent {
  /**
   * The type codes run from 1 to 6, and 0 is the type before assignment; the constructor stores
   * whatever value it is given without checking it.
   */
  private static final long serialVersionUID = 0;
  
  // ---------------------------------------------------------------------- //
  // member section - object
  // ---------------------------------------------------------------------- //
  private int type = 0;
  
  // ---------------------------------------------------------------------- //
  // constants
  // ---------------------------------------------------------------------- //
  /**
   * An object has been moved right-to-left.
   */
  public final static int MOVED_RIGHT_LEFT = 1;
  
  /**
   * An object has been moved left-to-right.
   */
  public final static int MOVED_LEFT_RIGHT = 2;
  
  /**
   * An object has been removed.
   */
  public final static int REMOVED = 3;
  
  /**
   * An object has been added.
   */
  public final static int ADDED = 4;
  
  /**
   * All objects have been moved right-to-left.
   */
  public final static int MOVED_RL_COMPLETE = 5;
  
  /**
   * All objects have been moved left-to-right.
   */
  public final static int MOVED_LR_COMPLETE = 6;
  
  // ---------------------------------------------------------------------- //
  // public access
  // ---------------------------------------------------------------------- //
  /**
   * Creates a TableMovePanelEvent with the following parameters.
   * 
   * @param src the source, usually the table move panel
   * @param aType the type of this event
   */
  public TableMovePanelEvent(Object src, final int aType) {
    super(src);
    // The type is stored unchecked, so listeners must handle values that match none of the
    // constants.
    type = aType;
  }
  
  /**
   * Getter for event type.
   * 
   * @return the type of this event
   */
  public int getType() {
    return type;
  }
}
