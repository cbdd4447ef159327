/*
 * Defines the window.cascade action, which carries only a localized label and a Shift+F5
 * accelerator. Performing it does nothing by itself.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public final
class Cascade extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_WINDOW_CASCADE
   */
  public Cascade()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("window.cascade"));
    // Event.SHIFT_MASK as the modifier makes the shortcut Shift+F5, and this two-argument form
    // triggers on key press.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F5, Event.SHIFT_MASK));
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
