package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

import javax.swing.table.TableModel;

/**
 * Interface for table models that allow to add and remove their rows.
 * 
 * @deprecated Use the iCamTableModel interface class that combines the {@link ICamTableDataChange}
 *             interface, including {@link ICamTableDataChange#moveRows(int[], int, int)}, with the standard
 *             table model.
 *
 */
@Deprecated
public interface IMoveTableModel<E> extends TableModel
{
	/**
	 * Returns the number of rows contained in this table model.
	 */
	int getRowCount();

	/**
	 * Removes one row with from the table model.
	 */
	void removeRow(int index);

	/**
	 * Add one row to the table model.
	 */
	void addRow(E row);

	/**
	 * Return one row of the table model.
	 */
	Object getRow(int index);

	/**
	 * Returns the {@link CamVector} containing the data that this
	 * {@link IMoveTableModel} represents.
	 */
	CamVector<E> getDataCamVector();

	/**
	 * Replaces the {@link CamVector} that contains the data that this
	 * {@link IMoveTableModel} represents. Note that {@link ITableModelListener}'s
	 * that were associated with the previous <code>data</code> {@link CamVector}
	 * will not be copied to the new instance. So, you must take care of associating
	 * all your {@link ITableModelListener}'s with the new {@link CamVector}
	 * instance.
	 * <p>
	 * 
	 * @param data the new {@link CamVector}
	 * 
	 */
	void setDataCamVector(CamVector<E> data);

	/**
	 * Makes the Move Veto mechanism work (conf. {@link CamTableMovePanel}). It
	 * takes this param into account when the Delete key is pressed on a left panel (
	 * {@link IMoveVetoListener#DELETE_LEFT}) and, in addition,if this table model
	 * is embedded in a {@link JTableICamTableEntryMap} whose option
	 * <code>allowRemoveFromLeftTable</code> is set.
	 * @param ed the new property
	 * 
	 */
	void setEditable(boolean ed);

	/**
	 * Returns whether this table is editable or not
	 * 
	 */
	boolean isEditable();

}
