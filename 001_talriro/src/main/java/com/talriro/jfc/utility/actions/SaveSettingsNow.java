package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * The purpose of this class is to expose the <b>save</b> settings action of a
 * {@link CamTableViewPanel}. This action is used at runtime to save the state
 * of the table
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class SaveSettingsNow<T extends ICamTableEntry> extends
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
  public SaveSettingsNow(CamTableViewPanel<T> aCtvp) {
    // The keys are the Action constants inherited through AbstractAction, the same ones the
    // sibling actions qualify with Action.
    this.putValue(NAME, loc.getMenuLabel("nstvp.save"));
    this.putValue(SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.save"));
    this.putValue(SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/savenow.gif")));
    this.ctvp = aCtvp;
  }

  /**
   * Calls the {@link CamTableViewPanel#saveSettingsNow()} method.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // Saving is always available; enable() never disables it.
    ctvp.saveSettingsNow();
  }

  /**
   * Enables the action.
   */
  @Override
  public void enable() {
    // The action is always enabled whatever the table state, so it needs no panel access here.
    this.setEnabled(true);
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
    // The return value is a localization key and doubles as the simple label.
    return "nstvp.save";
  }

}
