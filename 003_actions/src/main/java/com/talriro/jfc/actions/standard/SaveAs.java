/*
 * Configures a save-as action with a localized label, tooltip and mnemonic from "file.save_as" and
 * icons in two sizes.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class SaveAs extends AbstractAction
{
  private static final long serialVersionUID = 0L;
	
  /**
   * Read by the constructor for all three text values.
   */
  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public SaveAs ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("file.save_as"));
    putValue (Action.SHORT_DESCRIPTION, LOC.getTip ("file.save_as"));
    // Only a mnemonic is set here and no accelerator, so unlike Save this constructor attaches no
    // keyboard shortcut.
    putValue (Action.MNEMONIC_KEY, LOC.getMnemonic ("file.save_as"));
    putValue (Action.SMALL_ICON, Icons.getIcon (ActionId.class, "save_as_small"));
    putValue (Action.LARGE_ICON_KEY, Icons.getIcon (ActionId.class, "save_as"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
