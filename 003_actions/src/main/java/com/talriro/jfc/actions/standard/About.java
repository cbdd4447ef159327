/*
 * Defines the help.about action. The constructor stores a localized label, tooltip and mnemonic
 * plus two icons, and menu items and buttons bound to the action read them. Performing the action
 * runs nothing here.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final
class About extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_HELP_ABOUT
   */
  public About()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("help.about"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("help.about"));
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("help.about"));
    // Menu items show SMALL_ICON, while buttons such as toolbar entries use LARGE_ICON_KEY when it
    // is set.
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "about_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "about"));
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
