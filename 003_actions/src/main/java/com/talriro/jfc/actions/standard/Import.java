/*
 * Defines the file.import action, whose only property is its localized menu label. With no
 * accelerator, mnemonic or icon it is reached by clicking, and clicking runs nothing here.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.Localization;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final
class Import extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_FILE_IMPORT
   */
  public Import()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("file.import"));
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
