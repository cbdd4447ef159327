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
 * The purpose of this class is to expose the <b>delete</b> action of a
 * {@link CamTableViewPanel}. This action is used to delete one or more rows
 * from the table.
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class DeleteItem<T extends ICamTableEntry> extends
    CamAbstractAction {

  /*
   * Generated serial version UID
   */
  private static final long serialVersionUID = 1L;

  /*
   * Utility localization
   */
  private static final Localization loc = UtilityLocalization.getLocalization();

  /*
   * Reference to a CamTableViewPanel
   */
  private CamTableViewPanel<T> ctvp;

  /**
   * Creates the action linked to the {@link CamTableViewPanel}
   * 
   * @param aCtvp
   *          The CamTableViewPanel this action refers to
   */
  public DeleteItem(CamTableViewPanel<T> aCtvp) {
    this.putValue(Action.NAME, loc.getMenuLabel("nstvp.delete"));
    this.putValue(Action.SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.delete"));
    // Delete with no modifier triggers the delete as a keyboard shortcut.
    this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    this.putValue(Action.MNEMONIC_KEY,
        (int) loc.getMenuLabel("nstvp.delete.mne").charAt(0));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/deleterow.gif")));
    this.ctvp = aCtvp;
  }

  /**
   * Calls the {@link CamTableViewPanel#deleteSelectedItems()} method.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    ctvp.deleteSelectedItems();
  }

  /**
   * Enables or disables the action depending on whether one or more rows are
   * selected, and the minimum number of rows of the table would not be overran
   * if the selected rows are deleted.
   */
  @Override
  public void enable() {
    int minEntries = ctvp.getMinEntries();
    CamTableModel<T> dataModel = ctvp.getDataModel();
    int totRows = dataModel.getRowCount();
    // A fresh selection list is built on each enable call just to count it.
    int selectedItems = ctvp.getSelectedItemsCamVector().size();
    boolean isOneEntrySelected = selectedItems > 0;
    // A minEntries of 0 means no minimum. For example, with min 2, 5 rows and 4 selected, 1 row
    // would remain, which is below 2, so the action is disabled.
    boolean isMinimunReached = (minEntries != 0)
        && (totRows - selectedItems < minEntries);
    this
        .setEnabled((totRows > 0) && !isMinimunReached
            && isOneEntrySelected);
  }

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "nstvp.delete";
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
