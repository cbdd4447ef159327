/*
 * Check-box menu action that turns external sorting on or off for its table view panel, built like
 * UseExternalFilter. The panel's isExternalSorting answer decides whether the action is enabled,
 * the check state of the triggering menu item is passed to setUseExternalSorter, and setSelected
 * keeps the local flag and the SELECTED_KEY property in step.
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

public final class UseExternalSorter<T extends ICamTableEntry> extends CamAbstractAction implements IToggleAction {
  private static final long serialVersionUID = 1L;
  private static final Localization loc = UtilityLocalization.getLocalization();

  private CamTableViewPanel<T> ctvp;
  private boolean selected;

  /** Constructs the action menu item */
  public UseExternalSorter(final CamTableViewPanel<T> aCtvp) {
    putValue(NAME, loc.getMenuLabel("nstvp.sort_extern"));
    putValue(SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.sort_extern"));
    putValue(SMALL_ICON, new ImageIcon(CamTableViewPanel.class.getResource("images/sortextern.gif")));

    ctvp = aCtvp;
  }

  public void actionPerformed(final ActionEvent evt) {
    // The cast requires the action to be fired from a JCheckBoxMenuItem; a source of another type
    // throws ClassCastException.
    final JCheckBoxMenuItem cmiUseExternalSorter = (JCheckBoxMenuItem) evt.getSource();
    ctvp.setUseExternalSorter(cmiUseExternalSorter.isSelected());
  }

  public void enable() {
    setEnabled(ctvp.isExternalSorting());
  }

  public void setSelected(final boolean isSelected) {
    this.selected = isSelected;
    // Writing SELECTED_KEY makes buttons bound to this action show the new check state; the
    // selected field changes only here, not in actionPerformed.
    putValue(SELECTED_KEY, isSelected);
  }

  public boolean isSelected() {
    return this.selected;
  }

  public String toString() {
    return "nstvp.sort_extern";
  }

  public void disconnectFrom(final Object obj) {
    if (obj == ctvp) {
      ctvp = null;
    }
  }

}
