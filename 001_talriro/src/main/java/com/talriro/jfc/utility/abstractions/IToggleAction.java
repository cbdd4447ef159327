package com.talriro.jfc.utility.abstractions;

/**
 * The purpose of this interface is to provide an interface to use with actions
 * that behave as toggles (like {@link JCheckBoxMenuItem}s)
 * 
 * Any class which is implementing the <code>IToggleAction</code> interface
 * should also implement the {@link IAction} interface or extend the
 * {@link CamAbstractAction} class.
 * 
 * @see IAction
 * @see CamAbstractAction
 */
public interface IToggleAction extends IAction {

  /**
   * Assign the selected state of the current action.
   * 
   * @param isSelected
   *          {@code true} if the action is selected, {@code false} if it is
   *          unselected
   */
  void setSelected(boolean isSelected);

  /**
   * Retrieve the selected state of the current action.
   * 
   * @return {@code true} if the action is selected, {@code false} if it is
   *         unselected
   */
  boolean isSelected();

}
