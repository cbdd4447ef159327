/*
 * Configures a view-refresh action with a localized label, tooltip and mnemonic from
 * "view.refresh", a plain F5 shortcut and refresh icons in two sizes.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class Refresh extends AbstractAction
{
  private static final long serialVersionUID = 0L;
	
  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public Refresh ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("view.refresh"));
    putValue (Action.SHORT_DESCRIPTION, LOC.getTip ("view.refresh"));
    // Zero modifiers make bare F5 the accelerator, and this two-argument form registers it on key
    // press.
    putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_F5, 0));
    putValue (Action.MNEMONIC_KEY, LOC.getMnemonic ("view.refresh"));
    putValue (Action.SMALL_ICON, Icons.getIcon (ActionId.class, "refresh_small"));
    // Buttons prefer this large icon over SMALL_ICON, while menu items show the small one.
    putValue (Action.LARGE_ICON_KEY, Icons.getIcon (ActionId.class, "refresh"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
