package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * The purpose of this class is to expose the <b>export</b> action of a
 * {@link CamTableViewPanel}.
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class ExportTable<T extends ICamTableEntry> extends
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
  public ExportTable(CamTableViewPanel<T> aCtvp) {
    // No mnemonic or accelerator is set, so this action is reached only by menu or toolbar click.
    this.putValue(Action.NAME, loc.getMenuLabel("nstvp.export"));
    this.putValue(Action.SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.export"));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/tableexport.gif")));
    this.ctvp = aCtvp;
  }

  /**
   * Calls the {@link CamTableViewPanel#export()} method.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    ctvp.export();
  }

  /**
   * Enables or disables the action depending on whether the table is empty or
   * not.
   */
  @Override
  public void enable() {
    // The row count comes from the view, so it follows what the table currently shows rather than
    // the data model.
    this.setEnabled(ctvp.getTableView().getRowCount() > 0);
  }

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "nstvp.export";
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
