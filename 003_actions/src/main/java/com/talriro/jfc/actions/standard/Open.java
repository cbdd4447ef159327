/*
 * Defines the file.open action. The constructor stores a localized label, tooltip and mnemonic, a
 * Ctrl accelerator keyed by file.open.short, and two icons. Triggering it performs nothing here.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.Event;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public final
class Open extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_FILE_OPEN
   */
  public Open()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("file.open"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("file.open"));
    // Reading the key from localization instead of a KeyEvent constant lets a translation change
    // the shortcut letter.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
        LOC.getMnemonic("file.open.short"),
        Event.CTRL_MASK,
        false));
    // The mnemonic and the accelerator are separate lookups, so they may name different keys.
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("file.open"));
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "Open_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "Open"));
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
