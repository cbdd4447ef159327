package com.talriro.jfc.utility;

import com.talriro.utility.Localization;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This is the GUI to control the properties of the automatic
 * sort mechanism for the JTable sorter.
 */
class SorterPropertiesPanel extends JPanel implements IEditorPanel {
	private static final long serialVersionUID = 0L;

	/** This is a type safe localization class.  */
	private final static Localization loc = UtilityLocalization.getLocalization();

	/** The table the sorter properties are provided for. */
	private JTableSorter<?> sorter;

	/** The automatic sorting GUI flag.  */
	private JCheckBox cbSorterEnabled = new JCheckBox();

	/**
	 * Items are added in init, so calling init more than once appends duplicate column names.
	 */
	private JComboBox cbColumns = new JComboBox();
	/**
	 * Create a new SorterPropertiesPanel. Within the SorterPropertiesPanel
	 * we want to change the properties of the underlying Sorter objects.
	 * @param aSorter the sorter whose properties are edited
	 */
	public SorterPropertiesPanel( final JTableSorter<?> aSorter ) {
		sorter = aSorter;

		setLayout( new GridBagLayout() );

		//Add ToggleSorter
		cbSorterEnabled.setText( loc.getLabel( "sorter.auto" ) );
		// The mnemonic is the first character of the localized value. An empty value throws
		// StringIndexOutOfBoundsException.
		cbSorterEnabled.setMnemonic( loc.getLabel( "sorter.auto.mne" ).charAt( 0 ) );
		// Toggling automatic sorting enables or disables the column and direction controls
		// straight away.
		cbSorterEnabled.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent e ) {
				enableGUI();
			}
		} );
		//Add text
		cbColumns.setPreferredSize( new Dimension( 200, 25 ) );
		final JLabel lbSortBy = new JLabel( loc.getLabel( "jtcs.sortby" ) );
		lbSortBy.setDisplayedMnemonic( loc.getLabel( "jtcs.sortby.mnemo" ).charAt( 0 ) );
		lbSortBy.setLabelFor( cbColumns );
		//Group the two above
		final JPanel pnSortBy = new JPanel();
		pnSortBy.add( lbSortBy );
		pnSortBy.add( cbColumns );

		// These radio buttons are declared further down the class. Field initializers run before
		// the constructor body, so they are not null here.
		rbAscending.setText( loc.getMenuLabel( "nstvp.sort.asc" ) );
		rbDescending.setText( loc.getMenuLabel( "nstvp.sort.desc" ) );
		rbAscending.setMnemonic( loc.getMenuLabel( "nstvp.sort.asc.mne" ).charAt( 0 ) );
		rbDescending.setMnemonic( loc.getMenuLabel( "nstvp.sort.desc.mne" ).charAt( 0 ) );

		//Now combine all into this panel
		add( cbSorterEnabled, new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 10, 10, 10, 10 ), 0, 0 ) );
		add( pnSortBy, new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 10, 10 ), 0, 0 ) );
		add( rbAscending, new GridBagConstraints( 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 10, 10, 0, 10 ), 0, 0 ) );
		add( rbDescending, new GridBagConstraints( 0, 4, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 10, 10, 0, 10 ), 0, 0 ) );
		final ButtonGroup bg = new ButtonGroup();
		bg.add( rbDescending );
		bg.add( rbAscending );
	}

	/**
	 * Initialize dialog fields from the given sort table object.
	 */
	public void init() {
		cbSorterEnabled.setSelected( sorter.isAutoSortEnabled() );
		if( sorter.isSortAscending() ) {
			rbAscending.setSelected( true );
		} else {
			rbDescending.setSelected( true );
		}

		for( int i = 0; i < sorter.getColumnCount(); i++ ) {
			cbColumns.addItem( sorter.getColumnName( i ) );
		}
		if( sorter.isAutoSortEnabled() ) {
			// The sorted column is preselected only when automatic sorting is active. Otherwise
			// the combo box keeps its first item.
			cbColumns.setSelectedItem( sorter.getSortedColumnName() );
		}

		// This must run after the checkbox has been set, so the other controls match the loaded
		// state.
		enableGUI();
	}

	/**
	 * This method enables or disables the dialog
	 * elements based on the current settings.
	 */
	private void enableGUI() {
		cbColumns.setEnabled( cbSorterEnabled.isSelected() );
		rbDescending.setEnabled( cbSorterEnabled.isSelected() );
		rbAscending.setEnabled( cbSorterEnabled.isSelected() );
	}

	/** The direction radio buttons.  */
	private JRadioButton rbAscending = new JRadioButton();
	private JRadioButton rbDescending = new JRadioButton();

	/**
	 * Apply the fields to the table.
	 */
	@Override
	public void apply() {
		// When sorting is disabled, the currently shown column and direction are passed on as
		// well. The selected item is null if the sorter has no columns.
		sorter.setAutoSortEnabled( cbSorterEnabled.isSelected(), (String)cbColumns.getSelectedItem(), rbAscending.isSelected() );
	}
	@Override
	public boolean canApply() {
		return true;
	}
	@Override
	public void displayErrorMessage() {}

	/**
	 * This method is called to dispose all references.
	 * This call finally releases the references to the
	 * sorter passed via the constructor.
	 */

	@Override
	public void dispose() {
		// Only the checkbox listeners are removed before the fields are cleared. After this call,
		// init and apply throw NullPointerException.
		SomeUtilities.removeCompListeners( cbSorterEnabled );
		removeAll();
		sorter = null;
		//checkbox and combobox
		cbSorterEnabled = null;
		cbColumns = null;
		//buttons
		rbAscending = null;
		rbDescending = null;
	}
}
