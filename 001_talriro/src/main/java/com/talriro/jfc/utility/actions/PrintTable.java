package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.TablePrinter;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * The purpose of this class is to expose the <b>print</b> action of a
 * {@link CamTableViewPanel}.
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class PrintTable<T extends ICamTableEntry> extends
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
  public PrintTable(CamTableViewPanel<T> aCtvp) {
    this.putValue(Action.NAME, loc.getMenuLabel("file.print"));
    this.putValue(Action.SHORT_DESCRIPTION, loc.getMenuLabel("file.print"));
    this.putValue(Action.MNEMONIC_KEY,
        (int) loc.getMenuLabel("file.print.mne").charAt(0));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/printprop.gif")));
    this.ctvp = aCtvp;
  }

  /**
   * Prints the table view through a {@link TablePrinter} with localized
   * boolean representations, page header and page footer.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // A new printer is made on each invocation and disposed afterwards, so no print state carries
    // over between runs.
    TablePrinter tp = new TablePrinter(ctvp.getTableView());
    // Boolean cells are printed as the localized yes and no words instead of true and false.
    tp.setTrueRepresentation(loc.getLabel("yes"));
    tp.setFalseRepresentation(loc.getLabel("no"));
    // The header embeds the table title through the localized format string.
    tp.setPageHeader(loc.getFormattedMessage("ctvp.contents",
        new Object[] { ctvp.getTableTitle() }));
    tp.setPageFooter(loc.getMessage("ctvp.page_number"));
    // The call is modal, so dispose below runs only after the print dialog closes; if printing
    // throws, dispose is skipped.
    tp.printTableModal();
    tp.dispose();
  }

  /**
   * Enables or disables the action depending on whether the table is empty or
   * not.
   */
  @Override
  public void enable() {
    int totRows = ctvp.getTableView().getRowCount();
    // The row count comes from the view, so it follows what the table currently shows rather than
    // the data model.
    this.setEnabled(totRows > 0);
  }

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "file.print";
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
