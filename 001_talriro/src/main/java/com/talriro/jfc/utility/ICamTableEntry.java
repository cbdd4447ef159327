package com.talriro.jfc.utility;

import com.talriro.input.validators.IValidator;

/**
 * Interface that specifies which function a class must implement in order to be
 * displayed in a table view
 */

public interface ICamTableEntry {

	/**
	 * 
	 * @param column
	 *            represents the index in the column view
	 * @return name of column at the column index
	 */
	String getColumnName(int column);

	int getColumnCount();

	Object getColumnValue(int columnIndex);

	/**
	 * This form takes no model. The form below also takes the table model for entries that need
	 * it.
	 */
	void setColumnValue(Object aValue, int columnIndex);

	<T extends ICamTableEntry> void setColumnValue(Object aValue,
			int columnIndex, CamTableModel<T> model);

	/**
	 * Is the table entry viewable
	 * 
	 * @return true if entry is viewable
	 */
	boolean isViewable();

	/**
	 * Return default column width
	 * 
	 * @param column
	 * @return column's default width
	 */
	int getDefaultColumnWidth(int column);

	boolean isColumnValueEditable(int columnIndex);

	/*
	 * Get the filter used internal
	 */

	TableFilter getTableFilter();

	/**
	 * Get table settings
	 * 
	 * @return table settings object
	 */
	TableSettings getTableSettings();

	ColumnSettings getColumnSettingsFor(int column);

	/**
	 * Set the side where the entry is located.
	 * 
	 * @param left
	 *            - true if the entry is on the user's left panel
	 */
	void setLeft(boolean left);

	/**
	 * Return the validator for a value at a col
	 */
	IValidator getValidator(int col, Object value);

}
