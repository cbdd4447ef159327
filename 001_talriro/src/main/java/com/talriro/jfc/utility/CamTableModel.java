package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

//
//          CamTableModel
//

/**
 * This class implements ICamTableModel<T> and extends AbstractTableModel.
 */
public class CamTableModel<T extends ICamTableEntry> extends AbstractTableModel
		implements ICamTableModel<T> {

	private static final long serialVersionUID = 0L;
	private static Logger log4j = Logger.getLogger(CamTableModel.class);

	// This maps visible rows (user indexes) to real row indexes in the
	// content vector.
	private int[] mapViewableChildren = null;

	private IChoiceFilterModel externalChoiceFilterModel;

	private boolean globalEditingEnable = false;

	private T prototype;

	private CamVector<T> content;

	/**
	 * Construct a new <code>CamTableModel<T></code> with the given content.
	 */
	public CamTableModel(CamVector<T> theContent) {
		super();
		content = theContent;
		updateModel();
	}

	/**
	 * Construct a default <code>CamTableModel<T></code>.
	 */
	public CamTableModel() {
		this(new CamVector<T>());
	}

	/**
	 * Sets enabling/disabling of editing cells globally. This works in addition
	 * to values returned by <code>isCellEditable()</code>.
	 * 
	 * @param newGlobalEditingEnable
	 *            The enable/disable state of global editing
	 */
	public void setGlobalEditingEnable(boolean newGlobalEditingEnable) {
		globalEditingEnable = newGlobalEditingEnable;
	}

	/**
	 * Returns whether cells are globally editable.
	 * 
	 * @return global editing enabled
	 */
	public boolean isGlobalEditingEnable() {
		return globalEditingEnable;
	}

	/**
	 * Set the model that is able to provide the choices available for
	 * <code>ChoiceFilter</code> objects.
	 */
	public void setExternalChoiceFilterModel(
			IChoiceFilterModel newExternalChoiceFilterModel) {
		externalChoiceFilterModel = newExternalChoiceFilterModel;
	}

	/**
	 * Get the model that is able to provide the choices available for
	 * <code>ChoiceFilter</code> objects.
	 */
	public IChoiceFilterModel getExternalChoiceFilterModel() {
		return externalChoiceFilterModel;
	}

	/**
	 * Updates the model, i.e. copies the indices of all viewable entries of
	 * the <code>content</code> vector to the member variable
	 * <code>mapViewableChildren</code>.
	 */
	public void updateModel() {

		// Count the viewable entries.
		int size = content.size();
		int rowCount = 0;
		for (int i = 0; i < size; i++) {
			T child = content.elementAt(i);
			if (isViewableEntry(child)) {
				rowCount++;
			}
		}

		// allocate
		mapViewableChildren = new int[rowCount];

		// populate with indexes
		int j = 0;
		for (int i = 0; i < size; i++) {
			T child = content.elementAt(i);
			if (isViewableEntry(child)) {
				mapViewableChildren[j++] = i;
			}
		}
	}

	/**
	 * An entry can be excluded by return false, this means meaning no longer
	 * visisble.
	 */
	protected boolean isViewableEntry(T entry) {
		// Throws on a null entry, so content must not hold nulls.
		return entry.isViewable();
	}

	/**
	 * Get the number of rows that are viewable for the <code>TableModel</code>.
	 * 
	 * @return The number of reachable rows of the
	 *         <code>CamTableModel<T></code>.
	 */
	@Override
	public int getRowCount() {
		return mapViewableChildren.length;
	}

	/**
	 * Returns the value for the given cell.
	 * 
	 * @param row
	 *            The row of the cell
	 * @param col
	 *            The column of the cell
	 * @return The object value of the selected cell
	 */
	@Override
	public Object getValueAt(int row, int col) {
		// A content vector shorter than the map means content was changed without updateModel; the
		// map is rebuilt and null is returned for this cell instead of reading a stale index.
		if (getContentCamVector().size() < getRowCount()) {
			log4j.debug("Contents vector is smaller than the visible vector: "
					+ getContentCamVector().size() + " < " + getRowCount()
					+ " (row, col)=" + row + "," + col);
			updateModel();
			log4j.debug("After updateModel(): "
					+ getContentCamVector().size() + " < " + getRowCount()
					+ " (row, col)=" + row + "," + col);
			return null;
		}
		T child = childAt(row);
		return (child != null) ? child.getColumnValue(col) : null;
	}

	/**
	 * Returns the name for the given column.
	 * 
	 * @param column
	 *            The column whose name is to be queried
	 * @return The name of the specified column
	 */
	@Override
	public String getColumnName(int column) {
		if (prototype == null) {
			throw new IllegalStateException(
					"The table prototype has been found null!");
		}
		return prototype.getColumnName(column);
	}

	/**
	 * Returns the class of the given column.
	 * 
	 * @param column
	 *            The column whose class is to be queried
	 * @return The class of the specified column
	 */
	@Override
	public Class<?> getColumnClass(int column) {
		if (prototype == null) {
			throw new IllegalStateException("The table prototype has been found "
					+ "null!");
		}
		// A null value from the prototype gives Object, so the prototype should hold non-null
		// sample values for typed rendering.
		if (prototype.getColumnValue(column) == null) {
			return java.lang.Object.class;
		}
		return prototype.getColumnValue(column).getClass();
	}

	/**
	 * Returns whether a given cell is editable.
	 * 
	 * @param row
	 *            The index of the row
	 * @param col
	 *            The index of the column
	 * @return <code>true</code> if cell is editable, otherwise
	 *         <code>false</code>
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		// Negative rows are never editable; the entry and the global flag must both allow editing.
		if (row < 0) {
			return false;
		}
		return childAt(row).isColumnValueEditable(col) && globalEditingEnable;
	}

	/**
	 * Sets the value of the cell of the given column and row.
	 * 
	 * @param aValue
	 *            The value to set
	 * @param row
	 *            The row of the cell
	 * @param column
	 *            The column of the cell
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		childAt(row).setColumnValue(aValue, column, this);
	}

	/**
	 * Returns the <code>ICamTableEntry</code> on the given row index.
	 * 
	 * @param row
	 *            The row of the selected <code>ICamTableEntry</code>
	 * @return The selected <code>ICamTableEntry</code>
	 */
	public T childAt(int row) {
		// Row is a view index and is mapped to a content index; an out-of-range row throws.
		return content.elementAt(mapViewableChildren[row]);
	}

	/**
	 * Sets the prototype of the table.
	 * 
	 * @param newPrototype
	 *            The prototype to set
	 */
	public void setPrototype(T newPrototype) {
		if (newPrototype == null) {
			throw new IllegalArgumentException(
					"The new table prototype has been set null!");
		}
		prototype = newPrototype;
		fireTableStructureChanged();
	}

	/**
	 * Returns the prototype of the table.
	 * 
	 * @return The table prototype
	 */
	public T getPrototype() {
		return prototype;
	}

	/**
	 * Returns the column count of the underlying prototype. Called by the user
	 * interface.
	 * 
	 * @return The column count of the underlying prototype
	 */
	@Override
	public int getColumnCount() {
		// Throws while no prototype is set.
		return prototype.getColumnCount();
	}

	/**
	 * Returns the <code>CamVector</code> that contains contents of the model.
	 * 
	 * @return The <code>CamVector</code> containing the contents of this model
	 */
	public CamVector<T> getContentCamVector() {
		return content;
	}

	/**
	 * Re-sets the contents of the model with the given <code>CamVector</code>
	 * <code>newContent</code>.
	 * 
	 * @param newContent
	 *            A <code>CamVector</code> containing the new
	 *            <code>ICamTableEntry</code>s
	 */
	public void setContentCamVector(CamVector<T> newContent) {
		content = newContent;
		updateModel();
		fireContentCamVectorChanged();
	}

	/**
	 * Removes the <code>ICamTableEntry</code> on the given row index.
	 * 
	 * @param row
	 *            The row of the appropriate <code>ICamTableEntry</code>
	 */
	public void removeRowAt(int row) {
		// The row is a view row and is mapped to its content index, as childAt does.
		content.removeElementAt(mapViewableChildren[row]);
		updateModel();
		fireTableRowsDeleted(row, row);
	}

	/**
	 * Removes the given <code>ICamTableEntry</code> entry.
	 * 
	 * @param entry
	 *            The <code>ICamTableEntry</code> to remove
	 */
	public void removeEntry(T entry) {
		// The view row of the entry; negative when the entry is hidden or not in the content.
		int row = Arrays.binarySearch(mapViewableChildren, content.indexOf(entry));
		content.removeElement(entry);
		updateModel();
		if (row >= 0) {
			fireTableRowsDeleted(row, row);
		}
	}

	/**
	 * Removes all <code>ICamTableEntry</code>s from the table.
	 */
	public void removeAllEntries() {
		int max = getRowCount();
		content.removeAllElements();
		updateModel();
		if (max > 0) {
			fireTableRowsDeleted(0, max - 1);
		}
	}

	/**
	 * Appends the given <code>ICamTableEntry</code> to the table.
	 * 
	 * @param entry
	 *            The <code>ICamTableEntry</code> to be appended
	 */
	public void addEntry(T entry) {
		content.addElement(entry);
		updateModel();
		// A viewable entry is the last view row; a hidden one adds no row to the view.
		if (isViewableEntry(entry)) {
			fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
		}
	}

	/**
	 * Inserts the given <code>ICamTableEntry</code> at the given row index.
	 * 
	 * @param entry
	 *            The <code>ICamTableEntry</code> to append
	 * @param row
	 *            The row of the <code>ICamTableEntry</code>
	 */
	public void insertEntryAt(T entry, int row) {
		content.insertElementAt(entry, row);
		updateModel();
		// The content index is turned into the entry's view row; a hidden entry adds no row.
		int viewRow = Arrays.binarySearch(mapViewableChildren, row);
		if (viewRow >= 0) {
			fireTableRowsInserted(viewRow, viewRow);
		}
	}

	/**
	 * Indicates that some underlying objects in the model changed.
	 */
	public void fireContentCamVectorChanged() {
		fireTableDataChanged();
	}

	/**
	 * Indicates that some underlying objects in the model changed.
	 */
	public void fireContentChanged(int firstItem, int lastItem) {
		fireTableRowsUpdated(firstItem, lastItem);
	}

	/**
	 * Releases the references held by this model.
	 */
	public void dispose() {
		// After this any model method that reads content or prototype throws.
		content = null;
		prototype = null;
		externalChoiceFilterModel = null;
	}
}
