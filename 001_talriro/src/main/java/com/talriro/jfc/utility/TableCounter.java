/*
 * Turns a zero-based row or column index into the counter label shown for it. The index is shifted
 * by an offset or by one, and a dot may be appended. The settings are plain fields set by the
 * constructors or setters and read on each call, so a change takes effect on the next render.
 */
package com.talriro.jfc.utility;

/**
 * Renders the counter text of a table row or column.
 */
public final class TableCounter {

  // ---------------------------------------------------------------------- //
  // member section - object
  // ---------------------------------------------------------------------- //
  private boolean startWithZero = false;
  private boolean hasDot = false;
  private boolean isButton = false;
  private boolean isColumnCounter = false;
  /**
   * Zero means no offset; any other value, negative included, is added to the index in place of
   * the start-with-zero shift.
   */
  private int offset = 0;

  public TableCounter(
    int anOffset,
    boolean isStartingWithZero,
    boolean withDot,
    boolean isAColumnCounter,
    boolean isAButton) {
    super();
    offset = anOffset;
    startWithZero = isStartingWithZero;
    hasDot = withDot;
    isColumnCounter = isAColumnCounter;
    isButton = isAButton;
  }

  public TableCounter() {
    this(0, false, false, false, false);
  }

  public TableCounter(
    boolean isStartingWithZero,
    boolean withDot,
    boolean isAColumnCounter,
    boolean isAButton) {
    this(0, isStartingWithZero, withDot, isAColumnCounter, isAButton);
  }

  public TableCounter(
    int anOffset,
    boolean withDot,
    boolean isAColumnCounter,
    boolean isAButton) {
    this(anOffset, false, withDot, isAColumnCounter, isAButton);
  }

  /** 
   * A non-zero offset replaces the start-with-zero setting.
   */
  public String getRenderedText(int aRow, int aColumn) {
    int row = aRow;
    // A column counter numbers by the column index, so the row argument is ignored.
    if (isColumnCounter)
      row = aColumn;
    if (offset == 0) {
      // Example: row 4 with startWithZero false and offset 0 gives 5; with hasDot true the text is
      // "5.".
      row += startWithZero ? 0 : 1;
    }
    else {
      // Example: offset 3 and row 4 give 7, whatever startWithZero says.
      row += offset;
    }
    String txt = row + (hasDot ? "." : "");
    return txt;
  }
  public boolean isHasDot() {
    return hasDot;
  }
  /**
   * isButton is only stored and reported here; it does not change the rendered text.
   */
  public boolean isButton() {
    return isButton;
  }
  public boolean isColumnCounter() {
    return isColumnCounter;
  }
  public int getOffset() {
    return offset;
  }
  public boolean isStartWithZero() {
    return startWithZero;
  }
  public void setHasDot(boolean withDot) {
    hasDot = withDot;
  }
  public void setButton(boolean isAButton) {
    isButton = isAButton;
  }
  public void setColumnCounter(boolean isAColumnCounter) {
    isColumnCounter = isAColumnCounter;
  }
  public void setOffset(int newOffset) {
    offset = newOffset;
  }
  public void setStartWithZero(boolean isStartingWithZero) {
    startWithZero = isStartingWithZero;
  }

}
