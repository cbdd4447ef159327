package com.talriro.jfc.utility.abstractions;

import java.util.List;

/**
 * The purpose of this class is to complete the implementation of the
 * {@link IActionProvider} interface and to declare the
 * {@link IActionProvider#dispose} method.
 * 
 */
public abstract class AbstractActionProvider implements IActionProvider {

  /**
   * This method performs a search on the action vector looking for the action
   * which is an instance of the {@code actionClass} class and returns it if
   * found. If the {@code actionClass} is not present in the action vector or it
   * is {@code null}, then {@code null} is returned.
   * 
   * @param actions
   *          the list of actions to browse
   * @param actionClass
   *          the class of the action to search for
   * @return the {@link IAction} of the specified class or {@code null} if not
   *         found
   */
  public static IAction getAction(List<IAction> actions, Class<?> actionClass) {
    // Both lookups treat a null list or a null key as "not found" rather than failing, so callers
    // only have to check the result for null.
    if (actionClass == null || actions == null)
      return null;

    // The first match in list order wins, so when an action class occurs twice, the earlier entry
    // shadows the later one.
    for (IAction action : actions) {
      if (action == null)
        continue;
      // The match is on the exact runtime class, not instanceof, so a subclass of actionClass is
      // never returned for it.
      Class<?> clazz = action.getClass();
      if (clazz.equals(actionClass))
        return action;
    }

    return null;
  }

  /**
   * This method performs a search on the action vector looking for the action
   * which has the specified action class name and returns it if found. If the
   * class name is not present in the action vector or it is {@code null}, then
   * {@code null} is returned.
   * 
   * @param actions
   *          the list of actions to browse
   * @param className
   *          the class name of the action to search for
   * @return the {@link IAction} of the specified class name or {@code null} if
   *         not found
   */
  public static IAction getAction(List<IAction> actions, String className) {
    // The key is compared with getSimpleName, so two actions in different packages that share a
    // simple name collide and the first one wins.
    if (className == null || actions == null)
      return null;

    for (IAction action : actions) {
      if (action == null)
        continue;
      String stringClass = action.getClass().getSimpleName();
      if (stringClass.equals(className))
        return action;
    }

    return null;
  }

  /**
   * This method performs a search on the action vector looking for the action
   * which is an instance of the {@code actionClass} class and returns it if
   * found. If the {@code actionClass} is not present in the action vector or it
   * is {@code null}, then {@code null} is returned.
   * 
   * @param actionClass
   *          the class of the action to search for
   * @return the {@link IAction} of the specified class or {@code null} if not
   *         found
   */
  @Override
  public IAction getAction(Class<?> actionClass) {
    // Every call re-reads getActions(), so a provider that builds a new list each time pays that
    // cost on every lookup.
    return getAction(getActions(), actionClass);
  }

  /**
   * This method performs a search on the action vector looking for the action
   * which has the specified action class name and returns it if found. If the
   * class name is not present in the action vector or it is {@code null}, then
   * {@code null} is returned.
   * 
   * @param className
   *          the class name of the action to search for
   * @return the {@link IAction} of the specified class name or {@code null} if
   *         not found
   */
  @Override
  public IAction getAction(String className) {
    return getAction(getActions(), className);
  }

  /**
   * Disposes of the resources allocated by the action provider. After this the
   * actions provided by this action provider will not be accessible anymore.
   */
  @Override
  public void dispose() {
  // By default there are no resources to dispose
  }

}
