/*
 * Defines the help.context action with a localized label, tooltip and mnemonic, a Shift+F1
 * accelerator and two icons. Triggering it runs no code of its own.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public final
class Context extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_HELP_CONTEXT
   */
  public Context()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("help.context"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("help.context"));
    // Shift+F1, fired on key press because onKeyRelease is false, keeps this shortcut apart from
    // the plain F1 used by Contents.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, Event.SHIFT_MASK, false));
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("help.context"));
    // Both icons are fetched through Icons.getIcon, keyed by ActionId.class and a name.
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "help_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "help"));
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
