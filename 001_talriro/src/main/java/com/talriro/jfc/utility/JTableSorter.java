package com.talriro.jfc.utility;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;

/**
 * Implements sort functionality in a CTVP-gui: the rows of the model below are shown ordered by
 * one column, ascending or descending. The sort state is kept in the {@link CTVPPreferences}, the
 * sorted column by its name. While auto sort is on, the rows are sorted again whenever they change.
 * In external sort mode the rows are not re-ordered; the sort listeners of the panel are told
 * instead.
 */
public class JTableSorter<T extends ICamTableEntry> extends JTableMap<T> {

	private static final long serialVersionUID = 0L;

	private CamTableViewPanel<T> ctvp;
	private CTVPPreferences preferences;
	/**
	 * Compares cell texts in the order of the default locale.
	 */
	private Collator collator = Collator.getInstance();

	/** Row i of this model shows row indexes[i] of the model below. */
	private int[] indexes = new int[0];

	/**
	 * Creates a sorter over the given model, reading its sort state from the preferences.
	 */
	public JTableSorter(ICamTableModel<T> theModel, CamTableViewPanel<T> theCtvp, CTVPPreferences thePreferences) {
		// Assigned before setModel, because setModel sorts with the preferences.
		ctvp = theCtvp;
		preferences = thePreferences;
		this.setModel(theModel);
	}

	/**
	 * Sets the model and sorts its rows.
	 */
	public void setModel(ICamTableModel<T> aModel) {
		super.setModel(aModel);
		// The indexes must be rebuilt before any row is read, because the old array may be longer
		// than the new model.
		reallocateIndexes();
	}

	/**
	 * Sorts by the given column (an index of this model). In external sort mode the rows stay as
	 * they are and the sort listeners of the panel are told; otherwise auto sort is switched on.
	 */
	public void sortByColumn(int aColumn, boolean isAscending) {
		String columnName = getColumnName(aColumn);
		if (isExternalSort()) {
			// The preferences are updated before the listeners are told, so the listeners read the
			// new column and direction.
			preferences.setSortedColumnName(columnName);
			preferences.setSortAsc(isAscending);
			ctvp.fireSortChanged(columnName, isAscending);
			repaintHeader();
		} else
			setAutoSortEnabled(true, columnName, isAscending);
	}

	/**
	 * Switches auto sort on or off for the named column and direction and re-orders the rows:
	 * sorted while on, in the order of the model below while off.
	 */
	public void setAutoSortEnabled(boolean isEnabled, String columnName, boolean isAscending) {
		preferences.setAutoSort(isEnabled);
		preferences.setSortedColumnName(columnName);
		preferences.setSortAsc(isAscending);
		resort();
	}

	public boolean isAutoSortEnabled() {
		return preferences.isAutoSort();
	}

	public boolean isExternalSort() {
		return preferences.isExternalSort();
	}

	/**
	 * Switches external sorting on or off; switching it on switches auto sort off.
	 */
	public void setExternalSort(boolean isExternal) {
		preferences.setExternalSort(isExternal);
		resort();
	}

	/**
	 * Forgets the sorted column, so no column shows as sorted.
	 */
	public void setNoSortedColumn() {
		preferences.setSortedColumnName(null);
		resort();
	}

	/**
	 * Returns the index of the sorted column in this model, -1 if none is sorted.
	 */
	public int getColumnToSortIdx() {
		// Looked up by name, so the index follows the column when columns are hidden or moved below.
		String columnName = preferences.getSortedColumnName();
		// If two columns share a name, the first one wins.
		for (int i = 0; columnName != null && i < getColumnCount(); i++)
			if (columnName.equals(getColumnName(i)))
				return i;
		return -1;
	}

	public boolean isSortAscending() {
		return preferences.isSortAsc();
	}

	public String getSortedColumnName() {
		return preferences.getSortedColumnName();
	}

	/**
	 * Gets the editor panel for this table sorter.
	 * @return SorterPropertiesPanel
	 */
	public IEditorPanel getJTableSorterPropertiesEditorPanel() {
		return new SorterPropertiesPanel(this);
	}

	public int getRowCount() {
		return indexes.length;
	}

	public Object getValueAt(int aRow, int aColumn) {
		return model.getValueAt(indexes[aRow], aColumn);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn) {
		model.setValueAt(aValue, indexes[aRow], aColumn);
	}

	public boolean isCellEditable(int aRow, int aColumn) {
		// Negative rows are never editable, as in the filter above.
		return aRow >= 0 && model.isCellEditable(indexes[aRow], aColumn);
	}

	public T childAt(int aRow) {
		return model.childAt(indexes[aRow]);
	}

	/**
	 * Rebuilds the row order when the model below changes. Once the rows are re-ordered the rows
	 * an event names no longer match, so it is passed on as re-sorted; structure changes and
	 * unsorted rows are passed on as they are.
	 * @see javax.swing.event.TableModelListener
	 */
	public void tableChanged(TableModelEvent e) {
		// This runs before the listeners are told, because they read rows through indexes at once.
		reallocateIndexes();
		// HEADER_ROW marks a structure change, which is passed on as it is so the view rebuilds
		// its columns.
		if (e.getFirstRow() != TableModelEvent.HEADER_ROW && isSorted())
			fireTableChanged(new CamTableModelEvent(CamTableModelEvent.RESORTED, this));
		else
			super.tableChanged(e);
	}

	/**
	 * The rows are re-ordered only while auto sort is on for an existing column.
	 */
	private boolean isSorted() {
		return isAutoSortEnabled() && getColumnToSortIdx() != -1;
	}

	/**
	 * Re-orders the rows and tells the listeners.
	 */
	private void resort() {
		reallocateIndexes();
		// Fired on every call, also when the rows come back in the order of the model below.
		fireTableChanged(new CamTableModelEvent(CamTableModelEvent.RESORTED, this));
		repaintHeader();
	}

	/**
	 * Rebuilds the row index in the order of the model below and sorts it while auto sort is on.
	 * The sort is stable, so equal rows keep their order.
	 */
	private void reallocateIndexes() {
		int rowCnt = model.getRowCount();
		// The rows are Integer rather than int because Arrays.sort with a Comparator needs
		// objects. That sort is stable, so equal cells keep model order.
		Integer[] rows = new Integer[rowCnt];
		for (int i = 0; i < rowCnt; i++)
			rows[i] = i;

		if (isSorted()) {
			// Column and direction are read once, not on every comparison.
			final int column = getColumnToSortIdx();
			final boolean isAscending = isSortAscending();
			Arrays.sort(rows, new Comparator<Integer>() {
				public int compare(Integer r1, Integer r2) {
					Object v1 = model.getValueAt(r1, column);
					Object v2 = model.getValueAt(r2, column);
					// Swapping the arguments instead of negating the result stays correct when
					// compareTo returns Integer.MIN_VALUE, whose negation overflows.
					return isAscending ? compareValues(v1, v2) : compareValues(v2, v1);
				}
			});
		}

		indexes = new int[rowCnt];
		for (int i = 0; i < rowCnt; i++)
			indexes[i] = rows[i];
	}

	/**
	 * Compares two cell values: empty cells first, values of one comparable class by their
	 * natural order, anything else by its text.
	 */
	@SuppressWarnings("unchecked")
	private int compareValues(Object o1, Object o2) {
		if (o1 == null || o2 == null)
			return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
		// Strings go through the collator, not String.compareTo. Mixed classes fall back to text,
		// so Integer 10 sorts before Double 9.5 because "10" < "9.5".
		if (o1 instanceof Comparable && !(o1 instanceof String) && o1.getClass() == o2.getClass())
			return ((Comparable<Object>) o1).compareTo(o2);
		return collator.compare(o1.toString(), o2.toString());
	}

	/**
	 * Repaints the header so the sort arrows follow the state.
	 */
	private void repaintHeader() {
		// The panel has no table yet while it builds its model chain.
		if (ctvp.getTableView() != null)
			ctvp.getTableView().getTableHeader().repaint();
	}
}
