package com.talriro.jfc.utility;

/**
 * Listener for {@link TableColumnPanelEvent}s.
 */
public interface TableColumnPanelListener {

  /** 
   * @param event
   */
  public void columnChanged(final TableColumnPanelEvent event);
}
