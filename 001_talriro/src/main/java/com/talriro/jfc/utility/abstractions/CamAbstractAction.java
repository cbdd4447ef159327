package com.talriro.jfc.utility.abstractions;

import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * This class represents a Talriro action which is used by actions providers
 */
public abstract class CamAbstractAction extends AbstractAction implements
    IAction {

  /*
   * Generated serial version UID
   */
  private static final long serialVersionUID = 0L;

  /**
   * This method returns a list of sub-actions, if available, or {@code null}.
   * Actions which represent menus in GUIs may provide submenus as sub-actions.
   * 
   * @return the list of sub-actions or {@code null}
   */
  @Override
  public List<IAction> getSubActions() {
    // Null here means "no submenu"; callers must handle null as well as an empty list.
    return null;
  }

  /**
   * This method initializes actions which represent menus in GUIs and therefore
   * may provide submenus as sub-actions
   * 
   * @param subActions
   *          the list of sub-actions or {@code null}
   */
  @Override
  public void setSubActions(List<IAction> subActions) {
    /*
     * Here by default no sub-actions are supported
     */
  }

  /**
   * This method will derive a new action from the current one in order to be
   * inserted in a {@link JToolBar}. By default this method just returns a
   * clone of the original action and erases the {@link Action#MNEMONIC_KEY}
   * property.
   * 
   * @return the derived action
   */
  @Override
  public IAction deriveToolbarAction() {
    IAction aClone;
    try {
      // Object.clone is shallow, so the clone shares the target panel reference and any mutable
      // property values with this action.
      aClone = (IAction) this.clone();
    } catch (CloneNotSupportedException e) {
      // AbstractAction supports cloning, so this branch is treated as unreachable and raised as an
      // Error, not a checked failure.
      throw new Error("Assertion failure: the object could not be cloned.");
    }
    // Remove mnemonics for all the tool actions derived from this one
    aClone.putValue(Action.MNEMONIC_KEY, null);
    return aClone;
  }

  /**
   * This method returns the icon to show for the given icon key while the
   * action is disabled. By default it returns {@code null}, so the GUI greys
   * the normal icon.
   * 
   * @param key
   *          the key of the icon
   * @return {@code null}
   */
  @Override
  public Icon getDisabledIcon(String key) {
    return null;
  }

}
