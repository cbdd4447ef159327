/*
 * Defines the file.close action with a localized label, a Ctrl+F4 accelerator and a mnemonic. Its
 * handler is empty, so triggering it does nothing here.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public final
class Close extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_FILE_CLOSE
   */
  public Close()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("file.close"));
    // The false flag binds the shortcut to key press rather than release, so Ctrl+F4 fires as soon
    // as the key goes down.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F4, Event.CTRL_MASK, false));
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("file.close"));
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
