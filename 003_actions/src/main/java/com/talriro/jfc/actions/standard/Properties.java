/*
 * Sets up an edit-properties action whose label, tooltip and mnemonic come from the
 * "edit.properties" localization entries and whose shortcut is fixed at Alt+Enter.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class Properties extends AbstractAction
{
  private static final long serialVersionUID = 0L;

  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public Properties ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("edit.properties"));
    putValue (Action.SHORT_DESCRIPTION, LOC.getTip ("edit.properties"));
    // Unlike shortcuts read from localization, this key stroke is hard-coded, so it stays
    // Alt+Enter in every language; false means it fires on key press.
    putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, InputEvent.ALT_MASK, false));
    putValue (Action.MNEMONIC_KEY, LOC.getMnemonic ("edit.properties"));
    putValue (Action.SMALL_ICON, Icons.getIcon (ActionId.class, "pen_small"));
    // The icons are named pen_small and pen rather than after the action's own key.
    putValue (Action.LARGE_ICON_KEY, Icons.getIcon (ActionId.class, "pen"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
