package com.talriro.jfc.utility;

import javax.swing.table.TableModel;

/**
 * Interface for talriro tables
 * 
 *
 * @param <T>
 */

public interface ICamTableModel<T extends ICamTableEntry> extends TableModel {

	/**
	 * Returns children at row.
	 * 
	 * @param row
	 *            index
	 * @return child at row
	 */
	T childAt(int row);

	/**
	 * One entry acts as a prototype, giving column names, counts and settings when the table has
	 * no rows.
	 */
	T getPrototype();
	
	IChoiceFilterModel getExternalChoiceFilterModel();
	
	/**
	 * To be called to free the resources, if any, associated with an instance of this class.
	 * 
	 */
	
	void dispose();
}
