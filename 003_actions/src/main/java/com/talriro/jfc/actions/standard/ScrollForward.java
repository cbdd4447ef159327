/*
 * Builds a scroll-forward action carrying a localized label and tooltip from "view.scroll_forward"
 * plus right-arrow icons; no accelerator or mnemonic is set.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class ScrollForward extends AbstractAction
{
  private static final long serialVersionUID = 0L;
	
  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public ScrollForward ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("view.scroll_forward"));
    putValue (Action.SHORT_DESCRIPTION, LOC.getTip ("view.scroll_forward"));
    putValue (Action.SMALL_ICON, Icons.getIcon (ActionId.class, "arrowright_small"));
    // Buttons use this larger icon when present, while menu items show SMALL_ICON instead.
    putValue (Action.LARGE_ICON_KEY, Icons.getIcon (ActionId.class, "arrowright"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
