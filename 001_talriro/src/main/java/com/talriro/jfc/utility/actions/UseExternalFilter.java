/*
 * Check-box menu action that switches its table view panel between internal and external
 * filtering. actionPerformed forwards the menu item's check state to the panel, enable lets the
 * panel decide whether the action is available, and setSelected/isSelected keep a local flag
 * alongside the action's SELECTED_KEY property that bound Swing buttons display.
 */
package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.jfc.utility.abstractions.IToggleAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

public final class UseExternalFilter<T extends ICamTableEntry> extends CamAbstractAction implements IToggleAction {
  private static final long serialVersionUID = 1L;
  private static final Localization loc = UtilityLocalization.getLocalization();

  private CamTableViewPanel<T> ctvp;
  private boolean selected;

  /** Constructs the action menu item */
  public UseExternalFilter(final CamTableViewPanel<T> aCtvp) {
    putValue(NAME, loc.getMenuLabel("nstvp.filter.intext"));
    putValue(SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.filter.intext"));
    putValue(SMALL_ICON, new ImageIcon(CamTableViewPanel.class.getResource("images/filterextern.gif")));

    ctvp = aCtvp;
  }

  public void actionPerformed(final ActionEvent evt) {
    // The event source must be a JCheckBoxMenuItem or the cast throws ClassCastException; Swing
    // has already toggled the item when the action fires, so isSelected gives the new state.
    final JCheckBoxMenuItem cmi = (JCheckBoxMenuItem) evt.getSource();
    ctvp.setUseExternalFilter(cmi.isSelected());
  }

  public void enable() {
    setEnabled(ctvp.isExternalFilterAllowed());
  }

  public void setSelected(final boolean isSelected) {
    this.selected = isSelected;
    putValue(SELECTED_KEY, isSelected);
  }

  public boolean isSelected() {
    return this.selected;
  }

  public String toString() {
    return "nstvp.filter.intext";
  }

  public void disconnectFrom(final Object obj) {
    if (obj == ctvp) {
      ctvp = null;
    }
  }
}
