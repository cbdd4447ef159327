package com.talriro.jfc.actions;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Interface for describing the behavior and looks of an action
 * 
 */
public interface IActionDescriptor {
  /**
   * Returns the name of this actions
   *
   * @return String
   */
  public String getName();
  /**
   * Returns the category this action belongs to
   *
   * @return IActionCategory
   */
  public IActionCategory getCategory();
  /**
   * Returns the ordinal value the action holds
   *
   * @return a valid ordinal value the action holds
   */
  public int getOrdinal();
  /**
   * Returns the menu item for this action
   *
   * @return JMenuItem
   */
  public JMenuItem getLocalizedMenu();
  /**
   * Returns the toolbar button of the actions
   *
   * @return AbstractButton
   */
  public AbstractButton getLocalizedButton();

  /**
   * Sets the look of the toolbar button
   *
   * @param onOff  the on/off state of the button image
   */
  public void setOnOffImageToButton(boolean onOff);

  /**
   * Returns the hotkey of the action.
   *
   * @return a valid hotkey of the action.
   */
  public KeyStroke getHotkey();
  /**
   * Returns a array containing Keystrokes for direct key mapping in components.
   *
   * @return the key stroke for the defined hotkey, the key stroke for the menu item and some useful key stroke
   */
  public KeyStroke[] getKeyStrokes();
}/*IActionDescriptor*/
