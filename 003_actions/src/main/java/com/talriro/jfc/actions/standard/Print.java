/*
 * Describes a print command for Swing menus and toolbars: each instance fills its action
 * properties with a localized label, tooltip, mnemonic and Ctrl shortcut, plus icons in two sizes.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

public final class Print extends AbstractAction
{
  private static final long serialVersionUID = 0L;
	
  /**
   * Shared by every instance; it is set once when the class initializes, before the first
   * constructor reads it.
   */
  private static com.talriro.utility.Localization LOC = Localization.getLocalization();

  public Print ()
  {
    //
    // Set action information
    //
    
    putValue (Action.NAME, LOC.getMenuLabel ("file.print"));
    putValue (Action.SHORT_DESCRIPTION, LOC.getTip ("file.print"));
    // The "file.print.short" entry gives the key code that is combined with Ctrl; false makes the
    // shortcut fire on key press, not release.
    putValue (Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke (LOC.getMnemonic ("file.print.short"), InputEvent.CTRL_MASK, false));
    putValue (Action.MNEMONIC_KEY, LOC.getMnemonic ("file.print"));
    putValue (Action.SMALL_ICON, Icons.getIcon (ActionId.class, "print_small"));
    // Buttons prefer this large icon when it is present, while menu items show SMALL_ICON.
    putValue (Action.LARGE_ICON_KEY, Icons.getIcon (ActionId.class, "print"));
  }

  @Override
  public void actionPerformed (ActionEvent e)
  {
  }
}
