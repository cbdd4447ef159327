package com.talriro.jfc.utility.actions;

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
 * The purpose of this class is to expose the <b>edit</b> action of a
 * {@link CamTableViewPanel}. This action is used to switch the cell currently
 * in focus to edit mode in order to change its contents.
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class EditTableCell<T extends ICamTableEntry> extends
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
  public EditTableCell(CamTableViewPanel<T> aCtvp) {
    this.putValue(Action.NAME, loc.getMenuLabel("edit"));
    this.putValue(Action.SHORT_DESCRIPTION, loc.getMenuLabel("edit"));
    // F2 triggers the edit as a keyboard shortcut.
    this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
    this.putValue(Action.MNEMONIC_KEY,
        (int) loc.getMenuLabel("edit.mne").charAt(0));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/edit.gif")));
    this.ctvp = aCtvp;
  }

  /**
   * Calls the {@link CamTableViewPanel#edit()} method.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    ctvp.edit();
  }

  /**
   * Enables or disables the action depending on the whether the current column
   * of the current cell is editable or not.
   */
  @Override
  public void enable() {
    int totRows = ctvp.getTableView().getRowCount();
    // getSelectedColumn returns -1 when no column is selected; that -1 is passed on to the
    // prototype unchanged.
    int selectedColumn = ctvp.getTableView().getSelectedColumn();
    // Editability is decided per column from the model prototype, not per cell or per row.
    boolean isEditable = ctvp.getDataModel().getPrototype()
        .isColumnValueEditable(ctvp.convertColumnIndexToDataModel(selectedColumn));
    // An editable column with an empty table still disables the action.
    this.setEnabled(totRows > 0 && isEditable);
  }

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "edit";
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
