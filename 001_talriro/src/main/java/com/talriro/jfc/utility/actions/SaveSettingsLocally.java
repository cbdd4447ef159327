package com.talriro.jfc.utility.actions;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.abstractions.CamAbstractAction;
import com.talriro.utility.Icons;
import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * This operation saves the settings of a {@link CamTableViewPanel} immediately.
 *
 * @param	<T>
 * 				the type of entries managed by the table panel view
 */
public final class SaveSettingsLocally<T extends ICamTableEntry> extends CamAbstractAction {

	private static final Localization loc = UtilityLocalization.getLocalization();
	private static final long serialVersionUID = 1L;

	/**
	 * The table panel view on which this action operates
	 */
	private CamTableViewPanel<T> ctvp;


	/**
	 * Constructor: it gives appropriate names to the entries in the menu bar and sets the
	 * icon to be displayed in the toolbar to represent the functionality.
	 *
	 * @param	aCtvp
	 * 				the table panel view on which this action operates.
	 */
	public SaveSettingsLocally(final CamTableViewPanel<T> aCtvp) {
		super();
		putValue (javax.swing.Action.NAME, loc.getMenuLabel("nstvp.save"));
		putValue (javax.swing.Action.SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.save"));
		// The icon is looked up relative to this class.
		putValue (javax.swing.Action.SMALL_ICON, Icons.getIcon(SaveSettingsLocally.class,"table_save_settings_now"));
		ctvp = aCtvp;
	} // end SaveSettingsLocally


	/** @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent) */
	public void actionPerformed(final ActionEvent e) {
		// Saving happens immediately, without waiting for disposal, whatever the save-on-dispose
		// option is set to.
		ctvp.saveSettings();
	} // end actionPerformed


	/** @see CamAbstractAction#enable() */
	public void enable() {
		// Always enabled, because saving does not depend on the table contents or selection.
		setEnabled(true);
	} // end enable


	/** @see IAction#getDisabledIcon(String) */
	public Icon getDisabledIcon(final String key) {
		return null;
	} // end getDisabledIcon


	/** @see CamAbstractAction#disconnectFrom(Object) */
	public void disconnectFrom(final Object object) {
		if (object == ctvp) {
			// Only the panel this action was built for is released; after this, actionPerformed
			// fails on a null reference.
			ctvp = null;
		}
	} // end disconnectFrom


	/**
	 * Returns the string "{@code nstvp.save}" as the description of this action.
	 *
	 * @see CamAbstractAction#toString()
	 */
	public String toString() {
		// The returned string matches the label key, so it can be used as an identifier for this
		// action.
		return "nstvp.save";
	} // end toString

} // end class SaveSettingsLocally
