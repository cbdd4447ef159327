/*
 * Menu action that asks its table view panel to sort descending, built like SortColumnAsc with
 * other label keys and icon; the panel reference is set once in the constructor and cleared only
 * by disconnectFrom.
 */
package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * Sort the table descending.
 */
public final class SortColumnDesc<T extends ICamTableEntry> extends CamAbstractAction {
  private static final long serialVersionUID = 1L;

  private static final Localization loc = UtilityLocalization.getLocalization();

  private CamTableViewPanel<T> ctvp;

  /** Constructs the action menu item */
  public SortColumnDesc(final CamTableViewPanel<T> aCtvp) {
    putValue(NAME, loc.getMenuLabel("nstvp.sort.desc"));
    putValue(SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.sort.desc"));
    // The mnemonic is the first character of the localized mnemonic label, so that label must be
    // non-empty or charAt(0) throws.
    putValue(MNEMONIC_KEY, Integer.valueOf(loc.getMenuLabel("nstvp.sort.desc.mne").charAt(0)));
    putValue(SMALL_ICON, new ImageIcon(CamTableViewPanel.class.getResource("images/sort_za.gif")));

    ctvp = aCtvp;
  }

  public void actionPerformed(final ActionEvent evt) {
    ctvp.sort(false);
  }

  public void enable() {
    setEnabled(true);
  }

  public String toString() {
    return "nstvp.sort.desc";
  }

  public void disconnectFrom(final Object obj) {
    // Identity check: only the exact panel this action was built for is released; any other object
    // leaves it connected.
    if (obj == ctvp) {
      ctvp = null;
    }
  }
}
