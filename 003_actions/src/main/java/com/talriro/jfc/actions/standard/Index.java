/*
 * Defines the help.index action with only a localized label and mnemonic. There is no shortcut or
 * icon, and actionPerformed is empty.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final
class Index extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_HELP_INDEX
   */
  public Index()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("help.index"));
    // The mnemonic lets the item be picked from the keyboard inside an open menu.
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("help.index"));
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
