/*
 * Prepares an undo action with a localized label, a mnemonic from "edit.undo" and a Ctrl
 * accelerator whose key is read from "edit.undo.short"; no tooltip or icon is set.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class Undo extends AbstractAction
{
  private static final long serialVersionUID = 0L;

  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public Undo ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("edit.undo"));
    // The key code comes from localization, so the shortcut key can change per language; false
    // means it fires on press.
    putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (LOC.getMnemonic ("edit.undo.short"), InputEvent.CTRL_MASK, false));
    putValue (Action.MNEMONIC_KEY, LOC.getMnemonic ("edit.undo"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
