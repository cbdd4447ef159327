package com.talriro.jfc.utility.abstractions;

import java.util.List;

/**
 * The purpose of this interface is to decouple application logic from user
 * interface by providing an abstraction layer to define the action logic.
 * 
 */
public interface IActionProvider {

  /**
   * Returns all the actions associated with this action provider.
   * 
   * @return the actions associated with this action provider
   */
  List<IAction> getActions();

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
  IAction getAction(Class<?> actionClass);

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
  IAction getAction(String className);

  /**
   * Disposes of the resources allocated by the action provider. After this the
   * actions provided by this action provider will not be accessible anymore.
   */
  void dispose();

}
