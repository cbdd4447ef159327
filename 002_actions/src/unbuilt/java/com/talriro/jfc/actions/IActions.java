package com.talriro.jfc.actions;

import java.util.Vector;

/**
 * Interface to return the enabled actions for the currently active action targets
 * 
 */
public interface IActions {
  /**
   * Returns the list of active TActions of the current TActionTargets
   *
   * @return TAction[]
   */
  public TAction[] getActions();

  /**
   * Sets the actions targets
   *
   * @param targets The actions targets to set
   */
  public void setTargets(Vector<IActionTarget> targets);

  /**
   * Currently target is changed
   */
  public void targetChanged();
}/*IActions*/
