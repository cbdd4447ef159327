/*
 * Supplies the edit.cut action. The constructor stores a label, tooltip, mnemonic and small and
 * large icons, plus a Ctrl shortcut whose key comes from localization. actionPerformed is left
 * empty.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.Event;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public final
class Cut extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_EDIT_CUT
   */
  public Cut()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("edit.cut"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("edit.cut"));
    // edit.cut.short yields the key code. With Ctrl held and onKeyRelease false, the shortcut
    // fires when that key is pressed.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
        LOC.getMnemonic("edit.cut.short"),
        Event.CTRL_MASK,
        false));
    putValue(javax.swing.Action.MNEMONIC_KEY, LOC.getMnemonic("edit.cut"));
    // Menus show the small icon and buttons the large one.
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "cut_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "cut"));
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
