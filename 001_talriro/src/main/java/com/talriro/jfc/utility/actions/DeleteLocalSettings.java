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
 * Allows to delete the locally saved settings of a {@link CamTableViewPanel}.
 *
 * @param	<T>
 * 				the type of entries managed by the table panel view
 * @see CamTableViewPanel#deleteSettings()
 */
public final class DeleteLocalSettings<T extends ICamTableEntry> extends CamAbstractAction {

	private static final long serialVersionUID = 0L;

	/**
	 * The localizer used to obtain the labels of this action.
	 */
	private static final Localization loc = UtilityLocalization.getLocalization();
	/**
	 * The table panel view on which this action operates
	 */
	private CamTableViewPanel<T> ctvp;


	/**
	 * Constructor; sets the localized name and description and the icon of the action.
	 *
	 * @param	aCtvp
	 * 				the table panel view on which this action operates.
	 */
	public DeleteLocalSettings(final CamTableViewPanel<T> aCtvp) {
		super();
		putValue (javax.swing.Action.NAME, loc.getMenuLabel("nstvp.delete_local_settings"));
		putValue (javax.swing.Action.SHORT_DESCRIPTION, loc.getMenuLabel("nstvp.delete_local_settings"));
		// The icon is looked up relative to this class, so the resource name must be resolvable
		// from this package.
		putValue (javax.swing.Action.SMALL_ICON, Icons.getIcon(DeleteLocalSettings.class,"table_delete_local_settings"));
		ctvp = aCtvp;
	} // end DeleteLocalSettings


	/** @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent) */
	public void actionPerformed(final ActionEvent e) {
		// The panel performs the deletion; this action does not ask for confirmation itself.
		ctvp.deleteSettings();
	} // end actionPerformed


	/** @see CamAbstractAction#enable() */
	public void enable() {
		// Always enabled, because deleting settings does not depend on the table contents or
		// selection.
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
	 * Returns the string "{@code nstvp.reset}" as the description of this action.
	 *
	 * @see CamAbstractAction#toString()
	 */
	public String toString() {
		// This key differs from the label key used for NAME, so code that looks actions up by this
		// string must use "nstvp.reset".
		return "nstvp.reset";
	} // end toString

} // end class DeleteLocalSettings
