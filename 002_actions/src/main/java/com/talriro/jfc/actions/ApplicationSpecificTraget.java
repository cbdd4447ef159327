package com.talriro.jfc.actions;

/**
 * This class is used in axuz.dt.actions.AbstactActionsUtilities.targetChanged
 * method to fetch the corresponding IActions instance for a given target.
 * Individual ActionTargets must provide concrete implementation for methods
 * from this class, and should be aware of the ActionListeners of thier
 * corresponding actions - although thous are internal fields for the actions.
 * 
 */
public class ApplicationSpecificTraget implements IActionTarget {
  /**
   * Method resolves and returns the IActions that corresponds to this IActionTarget.
   *
   * @return the resolved aplication specific IActions interface that corresponds to this IActionTarget.
   */
  public IActions getIActions() {
    // Returns null, so any caller resolving IActions from this target must handle a null result.
    return null;
  }/*getIActions*/
}/*ApplicationSpecificTraget*/
