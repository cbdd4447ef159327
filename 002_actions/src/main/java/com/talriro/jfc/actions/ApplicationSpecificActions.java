package com.talriro.jfc.actions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
  * @return a list of enabled actions.
  */
  public <T extends IActionDescriptor> List<T> getActions() {
    return new ArrayList<T>();
  }/*getActions*/


  /** 
  * This method is invoked by the framework to get the actions of the current 'targets' by group
  * 
  * @return the groups and their actions.
  */
  public Map<IActionGroup, List<TAction>> getGroupActions() {
    return new LinkedHashMap<IActionGroup, List<TAction>>();
  }/*getGroupActions*/

}/*ApplicationSpecificActions*/
