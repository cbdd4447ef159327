/*
 * Supplies the edit.find action with a localized label, tooltip and mnemonic, small and large
 * icons, and a Ctrl accelerator whose key code comes from edit.find.short. actionPerformed
 * contains no work.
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
class Find extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_EDIT_FIND
   */
  public Find()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("edit.find"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("edit.find"));
    // Pulling the key from localization lets each language choose its own Ctrl shortcut. The false
    // flag makes it fire on key press.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
        LOC.getMnemonic("edit.find.short"),
        Event.CTRL_MASK,
        false));
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("edit.find"));
    // Menu items use the small icon, and toolbar buttons use the large one.
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "find_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "find"));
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
