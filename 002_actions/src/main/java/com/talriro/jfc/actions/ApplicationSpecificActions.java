package com.talriro.jfc.actions;

/**
 * Class used for application specific actions. This class is used to separate
 * standard and group actions from application specific actions in sub-classes
 * of abstract class 'AbstractActions'. The application specific actions include
 * the application specific menu items in the menu bar and popup menu items for
 * sub-classes of axuz.dt.TElement. The implementation should be delegated to
 * the various containers of the ApplicationFrame subclass.
 * 
 */
public class ApplicationSpecificActions extends AbstractActions {
  /** 
  * This method is invoked by the framework to enable/disable all the individual application
  * specific TActions, that are dependent on TActionTargets
  */
  public void targetChanged() {
  }/*targetChanged*/


  /** 
  * This method is invoked by the framework to get the collection of actions the 
  * current 'targets' can deliver
  * 
  * @return an array of enabled actions.
  */
  public TAction[] getActions() {
    // Returns null rather than an empty array, so callers must check for null before iterating.
    return null;
  }/*getActions*/

}/*ApplicationSpecificActions*/
