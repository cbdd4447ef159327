package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.JTableSorter;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.jfc.utility.abstractions.IAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * The purpose of this class is to expose the <b>sort</b> action of a
 * {@link CamTableViewPanel}. This action groups the ascending and descending
 * sort actions for the selected column.
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class SortColumn<T extends ICamTableEntry> extends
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
  public SortColumn(CamTableViewPanel<T> aCtvp) {
    // Unlike the sibling actions, the panel is assigned before the properties are set.
    ctvp = aCtvp;
    this.putValue(Action.NAME, loc.getMenuLabel("nstvp.sort"));
    this.putValue(Action.SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.sort"));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/sort.gif")));
  }

  /**
   * Since this menu item is supposed to act as a popup menu anchor, this method
   * has no effect
   */
  @Override
  public void actionPerformed(ActionEvent e) {
  }

  /**
   * Enables or disables the action depending on whether the table is empty or
   * not, and {@code JTableSorter< T >} is valid and a column is selected.
   */
  @Override
  public void enable() {
    // Enable runs before each display, so it updates the label as well as the enabled state.
    int totRows = ctvp.getTableView().getRowCount();
    int selectedColumn = ctvp.getTableView().getSelectedColumn();
    JTableSorter<T> sorter = ctvp.getSorter();
    boolean isSortable = totRows > 0 && sorter != null && selectedColumn >= 0;
    this.setEnabled(isSortable);
    // The label is relabeled with the column name even when the table is empty or has no sorter,
    // so the text can name a column while the action is disabled.
    if (selectedColumn >= 0) {
      // The column index from the view is passed to the model; this matches only while view and
      // model column order agree.
      String colName = ctvp.getTableView().getModel().getColumnName(
          selectedColumn);
      Object[] args = { colName };
      this.putValue(Action.NAME, loc.getFormattedMessage("nstvp.sort", args));
    } else {
      // With no column selected, a fixed "no sort" label replaces the column-specific one.
      this.putValue(Action.NAME, loc.getMenuLabel("nstvp.nosort"));
    }
  }

  /**
   * Returns the ascending and descending sort actions as sub-actions.
   * 
   * @return the list of sort sub-actions
   */
  @Override
  public List<IAction> getSubActions() {
    // New sub-actions are created on each call, so earlier instances are not reused or
    // disconnected with this one.
    List<IAction> subActions = new ArrayList<IAction>();
    subActions.add(new SortColumnAsc<T>(ctvp));
    subActions.add(new SortColumnDesc<T>(ctvp));
    return subActions;
  }

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "nstvp.sort";
  }

  /**
   * Unlinks this action from the given {@link CamTableViewPanel} if it is the
   * one this action refers to.
   */
  @Override
  public void disconnectFrom(Object target) {
    // The comparison is by identity; the ascending and descending sub-actions keep their own panel
    // reference.
    if (target == ctvp)
      ctvp = null;
  }

}
