/*
 * Provides an editor panel with one check box that turns a table view's filter display on or off.
 * init copies the filter's current enabled state into the check box, and apply passes the check
 * box state to the view panel's displayFilter. canApply always returns true, so applying never
 * fails, and displayErrorMessage and dispose do nothing.
 */
package com.talriro.jfc.utility;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

class FilterPropertiesPanel extends JPanel implements IEditorPanel {
	private static final long serialVersionUID = 0L;

	private JCheckBox cbFilterEnabled = new JCheckBox();
	private JTableFilter<?> filter;
	private CamTableViewPanel<?> ctvp;

	public FilterPropertiesPanel(CamTableViewPanel<?> aCtvp, JTableFilter<?> aFilter) {
		super();

		ctvp = aCtvp;
		filter = aFilter;

		setLayout(new GridBagLayout());

		cbFilterEnabled.setText(UtilityLocalization.getLocalization().getMenuLabel("nstvp.filter"));
		cbFilterEnabled.setMnemonic(UtilityLocalization.getLocalization().getMenuLabel("nstvp.filter.mne").charAt(0));
		cbFilterEnabled.setName("nstvp.filter");
		// gridwidth 0 is GridBagConstraints.REMAINDER, so the check box takes up the rest of row
		// 1.
		add(cbFilterEnabled, new GridBagConstraints(0, 1, 0, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 20, 10), 0, 0));
		}

	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#init()
	 */
	public void init() {
		// init should run before apply. Otherwise the check box keeps its initial unchecked state,
		// and apply would pass false to displayFilter.
		cbFilterEnabled.setSelected(filter.getFilterEnabled());
		}

	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#apply()
	 */
	public void apply() {
		// The new state is sent only to the view panel; the filter object is read in init but
		// never written here.
		ctvp.displayFilter(cbFilterEnabled.isSelected());
		}

	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#canApply()
	 */
	public boolean canApply() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#displayErrorMessage()
	 */
	public void displayErrorMessage() {
		// nothing to do
	}

	/* (non-Javadoc)
	 * @see com.talriro.jfc.utility.IEditorPanel#dispose()
	 */
	public void dispose() {
	}
}
