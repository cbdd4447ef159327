/*
 * Supplies the edit.delete action with a localized label, tooltip and mnemonic, the Delete key as
 * its accelerator, and two icons. No behaviour is attached here.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public final
class Delete extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  /**
   * Shared by all instances and set once when the class loads. Values are copied into each action
   * at construction, so existing instances keep the strings they were built with.
   */
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_EDIT_DELETE
   */
  public Delete()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("edit.delete"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("edit.delete"));
    // Plain Delete with modifier 0. Unlike Cut or Copy, this key is fixed and not read from
    // localization.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("edit.delete"));
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "delete_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "delete"));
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
