/*
 * Sets up a help-search action whose label, tooltip and mnemonic are read from the "help.search"
 * entries and whose icons are the helpsearch pair.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class Search extends AbstractAction
{
  private static final long serialVersionUID = 0L;
	
  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public Search ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("help.search"));
    putValue (Action.SHORT_DESCRIPTION, LOC.getTip ("help.search"));
    // A mnemonic is set but no accelerator, so this constructor gives the action no keyboard
    // shortcut.
    putValue (Action.MNEMONIC_KEY, LOC.getMnemonic ("help.search"));
    putValue (Action.SMALL_ICON, Icons.getIcon (ActionId.class, "helpsearch_small"));
    putValue (Action.LARGE_ICON_KEY, Icons.getIcon (ActionId.class, "helpsearch"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
