package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableModel;
import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * The purpose of this class is to expose the <b>add</b> action of a
 * {@link CamTableViewPanel}. This action is used to add rows to the table.
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class AddItem<T extends ICamTableEntry> extends CamAbstractAction {

  /*
   * Generated serial version UID
   */
  private static final long serialVersionUID = 1L;

  /*
   * Utility localization
   */
  private static final Localization loc = UtilityLocalization.getLocalization();

  /*
   * Reference to the CamTableViewPanel
   */
  private CamTableViewPanel<T> ctvp;

  /**
   * Creates the action linked to the {@link CamTableViewPanel}
   * 
   * @param aCtvp
   *          The CamTableViewPanel this action refers to
   */
  public AddItem(CamTableViewPanel<T> aCtvp) {
    this.putValue(Action.NAME, loc.getMenuLabel("file.new"));
    this.putValue(Action.SHORT_DESCRIPTION, loc.getMenuLabel("file.new"));
    // Insert with no modifier triggers the add as a keyboard shortcut.
    this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));
    this.putValue(Action.MNEMONIC_KEY,
        (int) loc.getMenuLabel("file.new.mne").charAt(0));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/addrow.gif")));
    // The panel is stored last; every other method dereferences it without a null check, so
    // calling them after disconnectFrom throws.
    this.ctvp = aCtvp;
  }

  /**
   * Calls the {@link CamTableViewPanel#addItem()} method.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    ctvp.addItem();
  }

  /**
   * Enables or disables the action depending on whether the table has reached
   * its maximum entry count.
   */
  @Override
  public void enable() {
    int maxEntries = ctvp.getMaxEntries();
    CamTableModel<T> dataModel = ctvp.getDataModel();
    // A maxEntries of 0 means no limit. For example, with max 5 the action is enabled at 4 rows
    // and disabled at 5.
    this
        .setEnabled(maxEntries == 0 || dataModel.getRowCount() < maxEntries);
  }

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "file.new";
  }

  /**
   * Unlinks this action from the given {@link CamTableViewPanel} if it is the
   * one this action refers to.
   */
  @Override
  public void disconnectFrom(Object target) {
    // The comparison is by identity, so only the exact panel instance unlinks this action.
    if (target == ctvp)
      ctvp = null;
  }

}
