/*
 * Supplies the edit.paste action with a localized label, tooltip and mnemonic, two icons, and a
 * Ctrl accelerator whose key comes from edit.paste.short. The handler runs nothing, so firing the
 * action has no effect here.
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
class Paste extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_EDIT_PASTE
   */
  public Paste()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("edit.paste"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("edit.paste"));
    // Ctrl plus the localized key, fired on key press because onKeyRelease is false.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
        LOC.getMnemonic("edit.paste.short"),
        Event.CTRL_MASK,
        false));
    // MNEMONIC_KEY and the accelerator come from different keys, edit.paste and edit.paste.short.
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("edit.paste"));
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "paste_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "paste"));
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
