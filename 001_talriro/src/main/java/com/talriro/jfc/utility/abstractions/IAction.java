package com.talriro.jfc.utility.abstractions;

import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * The purpose of this interface is to decouple application logic from user
 * interface by providing an abstraction layer to define the action logic.
 * 
 * Any class which is implementing the {@code IActionProvider} interface should
 * also implement this interface.
 * 
 * @see Action
 * @see IToggleAction
 */
public interface IAction extends Action {

  /**
   * This method is always called in order to verify whether the current action
   * should be enabled or disabled (greyed out in GUI). Enabling should depend
   * on the current context of the action provider.
   */
  void enable();

  /**
   * This method returns a list of sub-actions, if available, or {@code null}.
   * Actions which represent menus in GUIs may provide submenus as sub-actions.
   * 
   * @return the list of sub-actions or {@code null}
   */
  List<IAction> getSubActions();

  /**
   * This method initializes actions which represent menus in GUIs and therefore
   * may provide submenus as sub-actions
   * 
   * @param subActions
   *          the list of sub-actions or {@code null}
   */
  void setSubActions(List<IAction> subActions);

  /**
   * This method will derive a new action from the current one in order to be
   * inserted in a {@link JToolBar}
   * 
   * @return the derived action
   */
  IAction deriveToolbarAction();

  /**
   * This method is invoked when an action is only used in a given GUI component
   * <b>only</b>. In such cases its state will depend on that component. If that
   * specific component is about to be destroyed then all the related actions
   * should be unlinked from it.
   * 
   * @param target
   *          the specific GUI component
   */
  void disconnectFrom(Object target);

  /**
   * This method returns the icon to show for the given icon key while the
   * action is disabled, or {@code null} to let the GUI grey the normal icon.
   * 
   * @param key
   *          the key of the icon, e.g. {@link Action#SMALL_ICON}
   * @return the disabled icon or {@code null}
   */
  Icon getDisabledIcon(String key);

}
