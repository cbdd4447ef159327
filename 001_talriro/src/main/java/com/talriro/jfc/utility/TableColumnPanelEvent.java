package com.talriro.jfc.utility;

import javax.swing.event.ChangeEvent;

/**
 * Event fired when a table column changes its visibility.
 */
public class TableColumnPanelEvent extends ChangeEvent {
  private static final long serialVersionUID = 0;
  
  // ---------------------------------------------------------------------- //
  // constants
  // ---------------------------------------------------------------------- //
  public final static int COLUMN_VISIBLE  = 16;
  /**
   * The values are bit-like (16 and 32) and are kept apart from the TableMovePanelEvent type
   * codes.
   */
  public final static int COLUMN_HIDE     = 32;
  
  
  // ---------------------------------------------------------------------- //
  // member section - object
  // ---------------------------------------------------------------------- //
  private int type = 0;

  /** 
   * @param src
   * @param aType
   */
  public TableColumnPanelEvent(Object src, final int aType) {
    super(src);
    // The type is stored exactly as given and is never checked against the constants.
    type = aType;
  }

  public int getType() {
    return type;
  }
}
