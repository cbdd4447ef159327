/*
 * Defines the help.contents action. The constructor fills its label, tooltip, F1 accelerator,
 * mnemonic and a small and large icon from localization and icon lookups, and actionPerformed does
 * nothing.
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
class Contents extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_HELP_CONTENT
   */
  public Contents()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("help.contents"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("help.contents"));
    // Modifier 0 means plain F1, with no Shift, Ctrl or Alt held.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("help.contents"));
    // Menu items draw SMALL_ICON, and buttons such as toolbar entries use LARGE_ICON_KEY when it
    // is present.
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "helpcontent_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "helpcontent"));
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
