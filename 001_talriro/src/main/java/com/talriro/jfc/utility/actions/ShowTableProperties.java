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
 * The purpose of this class is to expose the <b>properties</b> action of a
 * {@link CamTableViewPanel}.
 * 
 * @param <T>
 *          The type of the items stored in the table
 */
public final class ShowTableProperties<T extends ICamTableEntry> extends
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
  public ShowTableProperties(CamTableViewPanel<T> aCtvp) {
    // This action has no mnemonic or accelerator.
    this.putValue(Action.NAME, loc.getMenuLabel("edit.properties"));
    this.putValue(Action.SHORT_DESCRIPTION,
        loc.getMenuLabel("edit.properties"));
    this.putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class
        .getResource("images/tableprop.gif")));
    this.ctvp = aCtvp;
  }

  /**
   * Calls the {@link CamTableViewPanel#displayTableProperties()} method.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The panel shows the properties; this action only forwards the call.
    ctvp.displayTableProperties();
  }

  /**
   * Enables the action
   */
  @Override
  public void enable() {
    // The action is always enabled whatever the table state.
    this.setEnabled(true);
  }

  /**
   * Returns the localization key corresponding to this action.
   */
  @Override
  public String toString() {
    return "edit.properties";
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
