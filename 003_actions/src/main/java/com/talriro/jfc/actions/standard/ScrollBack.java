/*
 * Builds a scroll-back action carrying a localized label and tooltip from "view.scroll_back" plus
 * left-arrow icons; no accelerator or mnemonic is set.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class ScrollBack extends AbstractAction
{
  private static final long serialVersionUID = 0L;
	
  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public ScrollBack ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("view.scroll_back"));
    putValue (Action.SHORT_DESCRIPTION, LOC.getTip ("view.scroll_back"));
    putValue (Action.SMALL_ICON, Icons.getIcon (ActionId.class, "arrowleft_small"));
    // Buttons use this larger icon when present, while menu items show SMALL_ICON instead.
    putValue (Action.LARGE_ICON_KEY, Icons.getIcon (ActionId.class, "arrowleft"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
