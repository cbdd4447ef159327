/*
 * Defines the file.preferences action, which carries only a localized menu label. It has no
 * shortcut, tooltip or icon, and its actionPerformed does nothing.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final
class Preferences extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for the standard preferences entry
   */
  public Preferences()
  {
    // The label is fetched once here and stored in the action.
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("file.preferences"));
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
