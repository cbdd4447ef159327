/*
 * Defines the edit.copy action with a localized label, tooltip, mnemonic and icons. Its Ctrl-based
 * accelerator also takes its key from localization, so translations can change the shortcut. The
 * handler does nothing.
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
class Copy extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_EDIT_COPY
   */
  public Copy()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("edit.copy"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("edit.copy"));
    // The key code is read from edit.copy.short rather than fixed. It is then combined with Ctrl
    // and fires on key press.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
        LOC.getMnemonic("edit.copy.short"),
        Event.CTRL_MASK,
        false));
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("edit.copy"));
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "copy_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "copy"));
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
