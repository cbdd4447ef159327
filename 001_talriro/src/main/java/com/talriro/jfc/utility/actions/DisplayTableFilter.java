package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.JTableFilter;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.jfc.utility.abstractions.IToggleAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

/**
 * The purpose of this class is to expose the <b>show/hide table filter</b>
 * action of a {@link CamTableViewPanel}.
 */
public final class DisplayTableFilter<T extends ICamTableEntry> extends
    CamAbstractAction implements IToggleAction {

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

  /*
   * Flag indicating if the action is selected
   */
  private boolean selected;

  /**
   * Creates the action linked to the {@link CamTableViewPanel}
   * 
   * @param aCtvp
   *          The CamTableViewPanel this action refers to
   */
  public DisplayTableFilter(CamTableViewPanel<T> aCtvp) {
    this.putValue(Action.NAME, loc.getMenuLabel("nstvp.filter"));
    this.putValue(Action.SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.filter"));
    this.putValue(Action.MNEMONIC_KEY,
        (int) loc.getMenuLabel("nstvp.filter.mne").charAt(0));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/filter.gif")));
    this.ctvp = aCtvp;
  }

  /**
   * Calls the {@link CamTableViewPanel#displayFilter(boolean)} method, taking
   * the state of the checkbox to decide whether to display or hide the filter.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The cast assumes the event comes from a JCheckBoxMenuItem; a toolbar button or another
    // source throws ClassCastException here.
    JCheckBoxMenuItem cmi = (JCheckBoxMenuItem) e.getSource();
    ctvp.displayFilter(cmi.isSelected());
  }

  /**
   * Enables or disables the action depending on whether the table has a filter
   * or not.
   */
  @Override
  public void enable() {
    // A table without a filter disables the toggle instead of hiding it.
    JTableFilter<T> filter = ctvp.getTableView().getFilter();
    boolean isInternalFilter = filter != null;
    this.setEnabled(isInternalFilter);
  }

  /**
   * @return {@code true} if the action is selected, {@code false} if it is
   *         unselected
   */
  @Override
  public boolean isSelected() {
    return selected;
  }

  /**
   * Assign the selected state of the current action.
   * 
   * @param isSelected
   *          {@code true} if the action is selected, {@code false} if it is
   *          unselected
   */
  @Override
  public void setSelected(boolean isSelected) {
    this.selected = isSelected;
    putValue(Action.SELECTED_KEY, isSelected);
  }

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "nstvp.filter";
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
