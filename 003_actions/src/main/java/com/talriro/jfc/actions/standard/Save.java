/*
 * Prepares a save action whose label, tooltip and mnemonic come from the "file.save" entries,
 * whose Ctrl shortcut key comes from "file.save.short", and whose icons come in small and large
 * sizes.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class Save extends AbstractAction
{
  private static final long serialVersionUID = 0L;

  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public Save ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("file.save"));
    putValue (Action.SHORT_DESCRIPTION, LOC.getTip ("file.save"));
    // The shortcut key is looked up separately from the mnemonic, so the two keys may differ per
    // language; false fires it on key press.
    putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (LOC.getMnemonic ("file.save.short"), InputEvent.CTRL_MASK, false));
    putValue (Action.MNEMONIC_KEY, LOC.getMnemonic ("file.save"));
    putValue (Action.SMALL_ICON, Icons.getIcon (ActionId.class, "save_small"));
    putValue (Action.LARGE_ICON_KEY, Icons.getIcon (ActionId.class, "save"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
