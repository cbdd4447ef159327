/*
 * Defines a window-tile action with a localized label from "window.tile" and a fixed Shift+F4
 * accelerator.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class Tile extends AbstractAction
{
  private static final long serialVersionUID = 0L;

  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public Tile ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("window.tile"));
    // The modifier comes from java.awt.Event rather than InputEvent, and the key stroke is not
    // localized, so it stays Shift+F4 in every language.
    putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_F4, Event.SHIFT_MASK));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
