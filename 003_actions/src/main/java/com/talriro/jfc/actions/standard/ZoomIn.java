/*
 * Configures a zoom-in action with a localized label, tooltip and mnemonic from "view.zoom_in",
 * icons in two sizes, and the numeric keypad plus key as its unmodified accelerator.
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

public final class ZoomIn extends AbstractAction
{
  private static final long serialVersionUID = 0L;
	
  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public ZoomIn ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("view.zoom_in"));
    putValue (Action.SHORT_DESCRIPTION, LOC.getTip ("view.zoom_in"));
    // VK_ADD is the keypad + key, not the + on the main row, so only the keypad key triggers this
    // shortcut; zero means no modifier.
    putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_ADD, 0));
    putValue (Action.MNEMONIC_KEY, LOC.getMnemonic ("view.zoom_in"));
    putValue (Action.SMALL_ICON, Icons.getIcon (ActionId.class, "zoomin_small"));
    putValue (Action.LARGE_ICON_KEY, Icons.getIcon (ActionId.class, "zoomin"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
