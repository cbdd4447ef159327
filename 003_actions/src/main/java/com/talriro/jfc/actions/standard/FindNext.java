/*
 * Defines the edit.find_next action with only a localized label and a plain F3 accelerator. It has
 * no tooltip, mnemonic or icon, and performing it does nothing.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public final
class FindNext extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_EDIT_FIND_NEXT
   */
  public FindNext()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("edit.find_next"));
    // Modifier 0 binds F3 alone, with no modifier held.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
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
