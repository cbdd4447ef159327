package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.jfc.utility.abstractions.IToggleAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

/**
 * The purpose of this class is to expose the <b>save settings on dispose</b> of
 * a {@link CamTableViewPanel}. This action is used to store the settings of the
 * table when it is destroyed.
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class SaveSettingsOnDispose<T extends ICamTableEntry> extends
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
  public SaveSettingsOnDispose(CamTableViewPanel<T> aCtvp) {
    // This toggle has no mnemonic or accelerator.
    this.putValue(Action.NAME, loc.getMenuLabel("nstvp.saveondisp"));
    this.putValue(Action.SHORT_DESCRIPTION,
        loc.getMenuLabel("nstvp.saveondisp"));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/saveexit.gif")));
    this.ctvp = aCtvp;
  }

  /**
   * Calls the
   * {@link CamTableViewPanel#setSaveSettingsOnDispose(boolean) setSaveSettingsOnDispose}
   * method, taking the state of the checkbox to decide whether to activate or
   * deactivate save on dispose.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The cast assumes the event comes from a JCheckBoxMenuItem; a toolbar button or another
    // source throws ClassCastException here.
    JCheckBoxMenuItem cmi = (JCheckBoxMenuItem) e.getSource();
    // The checkbox state is pushed to the panel; the local selected field is not updated here.
    ctvp.setSaveSettingsOnDispose(cmi.isSelected());
  }

  /**
   * Enables the action.
   */
  @Override
  public void enable() {
    // The action is always enabled whatever the table state.
    this.setEnabled(true);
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
   * Retrieve the selected state of the current action.
   * 
   * @return {@code true} if the action is selected, {@code false} if it is
   *         unselected
   */
  @Override
  public boolean isSelected() {
    return selected;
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

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "nstvp.saveondisp";
  }

}
