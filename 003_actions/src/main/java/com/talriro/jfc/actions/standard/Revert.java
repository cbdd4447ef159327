/*
 * Defines a revert action that sets only its localized menu label from "file.revert", so menus or
 * buttons built from it show the label alone.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class Revert extends AbstractAction
{
  private static final long serialVersionUID = 0L;

  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public Revert ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("file.revert"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
