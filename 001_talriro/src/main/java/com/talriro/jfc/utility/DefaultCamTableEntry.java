/*
 * Base class giving neutral defaults for table entries: no column or table settings, filter or
 * validator, read-only cells, viewable rows and zero width; subclasses such as ColumnName override
 * only what they need.
 */
package com.talriro.jfc.utility;

import com.talriro.input.validators.IValidator;

/**
 * Default implementation of {@link ICamTableEntry}.
 * <p>
 */
public abstract class DefaultCamTableEntry implements ICamTableEntry {

  /**
   * Holds whatever setLeft last stored; starts false.
   */
  private boolean left = false;

  /** {@inheritDoc} */
  public ColumnSettings getColumnSettingsFor(int col) {
    return null;
  }
 
  /** {@inheritDoc} */
  public TableSettings getTableSettings() {
    return null;
  }

  /** {@inheritDoc} */
  public TableFilter getTableFilter() {
    return null;
  }

  /** {@inheritDoc} */
  public boolean isColumnValueEditable(int col) {
    return false;
  }

  /** {@inheritDoc} */
  public boolean isViewable() {    
    return true;
  }

  /** {@inheritDoc} */
  public void setColumnValue(Object o, int c) {    
    //do nothing
  }
  
  /** {@inheritDoc} */
  public <T extends ICamTableEntry> void setColumnValue(Object value, int col, CamTableModel<T> ctm) {
    // Ignores the model, so a subclass overriding only the two-argument setter also handles
    // model-aware calls.
    setColumnValue(value, col);
  }


  /** {@inheritDoc} */
  public int getDefaultColumnWidth(int col) {
	  // Zero means this entry suggests no width of its own.
	  return 0;
  }

  /** {@inheritDoc} */
  public void setLeft(boolean isLeft) {
    left = isLeft;
  }

  /** {@inheritDoc} */
  public boolean isLeft() {
    return left;
  }

  /** {@inheritDoc} */
  public IValidator getValidator(int col, Object value) {
    return null;
  }

}
