package com.talriro.jfc.actions;

/**
 * Interface of a class with a IAction interface.
 * 
 */
public interface IActionTarget {
  /**
   * Returns an IActions interface
   *
   * @return IActions the class is implementing
   */
  public IActions getIActions();
}/*IActionTarget*/
