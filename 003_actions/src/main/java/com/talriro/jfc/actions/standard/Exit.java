/*
 * Defines the file.exit action, carrying a localized label and mnemonic plus an Alt+F4
 * accelerator. The action does nothing when triggered.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public final
class Exit extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_FILE_EXIT
   */
  public Exit()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("file.exit"));
    // Alt+F4 fires on key press. Close uses Ctrl+F4 on the same key.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F4, Event.ALT_MASK, false));
    // The mnemonic is the key underlined in the menu label.
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("file.exit"));
  }


  /**
   *  Interface implementation.
   */
  @Override
  public void
  actionPerformed(ActionEvent e)
  {
    // No default action
  }
}
