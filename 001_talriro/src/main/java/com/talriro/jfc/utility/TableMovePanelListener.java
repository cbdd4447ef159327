package com.talriro.jfc.utility;

/**
 * Listener for {@link TableMovePanelEvent}s.
 * 
 */
public interface TableMovePanelListener {

  /**
   * Method that is called whenever something has changed in the view.
   * 
   * @param event the event that the TableMovePanel has fired
   */
  public void objectMoved(final TableMovePanelEvent event);
}
