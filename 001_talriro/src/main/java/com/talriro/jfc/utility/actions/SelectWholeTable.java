package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * The purpose of this class is to expose the <b>select all</b> action of a
 * {@link CamTableViewPanel}.
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class SelectWholeTable<T extends ICamTableEntry> extends
    CamAbstractAction {

  /*
   * Utility localization
   */
  private static final Localization loc = UtilityLocalization.getLocalization();

  /*
   * Generated serial version UID
   */
  private static final long serialVersionUID = 1L;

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
  public SelectWholeTable(CamTableViewPanel<T> aCtvp) {
    this.putValue(Action.NAME, loc.getMenuLabel("nstvp.select.all"));
    this.putValue(Action.SHORT_DESCRIPTION,
        loc.getMenuLabel("nstvp.select.all"));
    // Ctrl+A selects all, the usual platform select-all key on Windows and Linux.
    this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_A,
        InputEvent.CTRL_MASK));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/selectall.gif")));
    this.ctvp = aCtvp;
  }

  /**
   * Calls the {@link CamTableViewPanel#selectAll_actionPerformed() } method.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The panel performs the selection; this action only forwards the call.
    ctvp.selectAll_actionPerformed();
  }

  /**
   * Enables or disables the action depending on whether the table is empty or
   * if the {@link ListSelectionModel#getSelectionMode()} is single selection.
   */
  @Override
  public void enable() {
    int totRows = ctvp.getTableView().getRowCount();
    ListSelectionModel selectionModel = ctvp.getTableView()
        .getSelectionModel();
    // A missing selection model counts as single selection and disables the action.
    boolean isMultiSelection = (selectionModel != null) ? 
        (selectionModel.getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) :
        false;
    // Select-all is offered only when there are rows and the table allows selecting more than one
    // row.
    this.setEnabled(totRows > 0 && isMultiSelection);
  }

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "nstvp.select.all";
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
