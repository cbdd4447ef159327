package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Tile action for windows, with a fixed F4-based accelerator.
 */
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
    // The raw modifier 16 is passed as is instead of a named InputEvent constant.
    putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (KeyEvent.VK_F4, 16));
  }

  /**
   * Firing this action has no effect.
   */
  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
