/*
 * Mirrors PageBack for view.page_forward, with a localized label and tooltip, Page Down as its
 * accelerator, and icons named dn_small and dn. No mnemonic is set, and actionPerformed is empty.
 */
package com.talriro.jfc.actions.standard;

import com.talriro.jfc.actions.ActionId;
import com.talriro.jfc.actions.Localization;
import com.talriro.utility.Icons;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public final
class PageForward extends AbstractAction
{
  private static final long  serialVersionUID = 0;
  private static com.talriro.utility.Localization   LOC          = Localization.getLocalization();


  /**
   *  AbtractAction for standard ID_VIEW_PAGE_FORWARD
   */
  public PageForward()
  {
    putValue(javax.swing.Action.NAME, LOC.getMenuLabel("view.page_forward"));
    putValue(javax.swing.Action.SHORT_DESCRIPTION, LOC.getTip("view.page_forward"));
    // Page Down with modifier 0, so it only triggers when no Shift, Ctrl or Alt is held.
    putValue(javax.swing.Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
    // The small icon is for menus and the large one for buttons.
    putValue(javax.swing.Action.SMALL_ICON, Icons.getIcon(ActionId.class, "dn_small"));
    putValue(javax.swing.Action.LARGE_ICON_KEY, Icons.getIcon(ActionId.class, "dn"));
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
