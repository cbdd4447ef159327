package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
*  Implements filter functionality in a CTVP-gui.
*/
public class JTableFilter<T extends ICamTableEntry> extends JTableMap<T> 
	implements IColumnFilterListener, IChoiceFilterModel {

	private static final long serialVersionUID = 0L;

	public static final int MODE_INTERN = 0;
	public static final int MODE_EXTERN = 1;

	private TableFilter tableFilter;
	private FilteredTablePanel<T> filteredTablePanel;
	private int [] mapping;
	private CTVPPreferences preferences;

	/**
	 * Creates a filter for the given model using the given preferences.
	 */
	public JTableFilter(ICamTableModel<T> theModel, CTVPPreferences thePreferences) {
		// Assigned before setModel, because setModel runs applyFilter, which reads the
		// preferences.
		preferences = thePreferences;
		
		// setModel may change the filtered (or mode).
		this.setModel(theModel);
		
		int mode = preferences.getFilterMode();
		boolean isExternalFilterAllowed = theModel.getExternalChoiceFilterModel() != null;

		// A stored external mode falls back to internal when the model offers no external choice
		// filter model.
		if (mode == MODE_EXTERN && ! isExternalFilterAllowed)
			mode = MODE_INTERN;

		// This also runs applyFilter again, now with the final mode.
		this.setFilterModelMode(mode);
	}

	/**
	 * Sets FilterEnabled flag and causes re-applying of filters.
	 * @param isEnabled true => filter enabled and false => filter disabled
	 */
	public void setFilterEnabled(boolean isEnabled) {
		preferences.setFilterEnabled(isEnabled);
		this.applyFilter();
	}

	/**
	 * Gets the FilterEnabled flag.
	 * @return true => filter is enabled, false => filter is disabled
	 */
	public boolean getFilterEnabled() {
		return preferences.isFilterEnabled();
	}

	/**
	    * Invoked when value of filter changes.
         * Call apply filters (as long as FilterEnabled is on).
    	*/
	public void columnFilterValueChanged(ColumnFilterEvent ev) {
		String colName = ev.getFilter().getColumnName();
		if (! ev.getFilter().isDefault())
			preferences.getFilterValues().put(colName, ev.getFilterValue());
		else 
			preferences.getFilterValues().remove(colName);
			
 		/* Alles klar mit der Column. Jetzt filtern wir alles */
		this.applyFilter();
	}

	/**
	* Applies all enabled filters and return an array
	* containing the done selections.
	* @param maxCol -1 executes all filters, 0 makes no filter and
	* executes until the column index.	
	* @return array containing the done selections.
	*/
	private boolean[] applyFilters (int maxCol) {
		int rowCnt = model.getRowCount();
		boolean[] isRowVisible = new boolean[rowCnt];
		Arrays.fill(isRowVisible, true);

		// -1 stays as is. A view index of 0 skips all filtering; any other value runs every
		// filter.
		int viewMaxCol = maxCol != -1 ? 
			filteredTablePanel.convertColumnIndexToView(maxCol) : maxCol;

		if (preferences.isFilterEnabled() && ! isFilterCompleteOff() && viewMaxCol != 0) {
			Iterator<String> it = preferences.getFilterValues().keySet().iterator();
			String colName = null;
			while (it.hasNext()) {
				colName = it.next();
				// Stored values for columns the table no longer has are ignored.
				int i = this.getColumnIndexForName(colName);
				if (i == -1)
					continue;
				ColumnFilter columnFilter = tableFilter.getFilterForColumn
					(model.getColumnName(i));

				// Filters combine as AND. A row hidden by an earlier column is not tested again.
				for (int r=0; r < rowCnt; r++) {
					if (isRowVisible[r])
						if (! columnFilter.match(model.getValueAt(r, i))) 
							isRowVisible[r] = false;
				}
			}
			
			return isRowVisible;
		}

		return isRowVisible;
	}

	/**
	 * Rebuilds the row mapping from the current filters and
	 * notifies the listeners.
	 */
	void applyFilter() {
		if (tableFilter != null)
			tableFilter.setEnabled(preferences.isFilterEnabled());

		if (preferences.isFilterEnabled() && ! isFilterCompleteOff()) {
			boolean[] isRowVisible = applyFilters(-1);

			/* reload the mapping */

			int rowCnt = model.getRowCount();
			// Visible rows are counted first so the mapping has exactly that size.
			int filteredRowCnt = 0;
			for (int i=0; i < rowCnt; i++) 
				if (isRowVisible[i]) 
						filteredRowCnt++;

			mapping = new int[filteredRowCnt];

			/* Fill the mapping */
			int m=0;
			// Example: 5 rows with rows 0, 2 and 3 visible give mapping {0, 2, 3}, so view row 1
			// reads model row 2.
			for (int i=0; i < rowCnt; i++) 
				if (isRowVisible[i]) 
						mapping[m++] = i;

			if (filteredTablePanel != null) {
				// The panel is flagged while the event is delivered, so it can tell this refresh
				// from other row changes.
				filteredTablePanel.setUpdatingFilter(true);
				this.fireTableRowsDeleted(0, model.getRowCount()+1);
				
				filteredTablePanel.setUpdatingFilter(false);
			}

		} else {
			applyFilterAllOff();
		}
	}

	/* Test all columns if the filter is completely off */

	private boolean isFilterCompleteOff() {
		// Without a table filter nothing can filter, so it counts as off.
		if (tableFilter == null) {
			return true;
		}

		boolean filterIsOff = true;

		for (int i=0; i < model.getColumnCount(); i++) {
			ColumnFilter cf = tableFilter.getFilterForColumn(model.getColumnName(i));
			if (cf != null && ! cf.isDefault()) {
				filterIsOff = false;
				break;
			}
		}

		return filterIsOff;
	}

	void applyFilterAllOff() {
		/* Initialize table mapping */
		int rowCnt = model.getRowCount();
		// Identity mapping: 3 rows give {0, 1, 2}, so view and model rows match.
		mapping = new int[rowCnt];

		for (int i=0; i < rowCnt; i++) 
			mapping[i] = i;

		fireTableRowsDeleted(0, rowCnt);
	}

	/**
	 * Gets the distinct values of the visible rows in the filter's column.
	 * @param cf the column filter
	 * @return the distinct values as strings
	**/
	public Object[] getChoicesFor(ColumnFilter cf) {
	  	/* Collect all entries for 
				- this column
				- distinct
				- prevously filtered
		    and return them in an array */
		 
			int column = this.getColumnIndexForName(cf.getColumnName());
		 
		 CamVector<String> tmpCamVector = new CamVector<String>();

		 // Choices come only from rows that pass all filters, including this column's own.
		 boolean[] isRowVisible = applyFilters(-1);

		
		 /* iterate over rows */
		 for (int k=0; k < model.getRowCount(); k++) {
			if ( ! isRowVisible[k])
				continue;
				 
			 Object obj = model.getValueAt(k,column);
		 
			 // Nulls never become a choice. Values are de-duplicated by their string form, in
			 // order of first appearance.
			 if (obj != null) {
			 	String o = obj.toString();
				
				boolean alreadyContained = false; 
			 	/* test for existence */
			 	for (int g=0; g < tmpCamVector.size(); g++) {
					if (tmpCamVector.elementAt(g).equals(o)) {
						alreadyContained = true;
						break;
					}
				}
				
				if (! alreadyContained)
					tmpCamVector.addElement(o);
			 }
		 }
		 
		 Object[] arr = new Object[tmpCamVector.size()];
		 tmpCamVector.copyInto(arr);
		 
		 return arr;
	}

	/**
	 * Setzt Model und setzt Filter neu.
	 */
	public void setModel(ICamTableModel<T> aModel) {
		super.setModel(aModel);
		this.applyFilter();
	}
	
	public boolean isCellEditable(int row, int col) {
		// Negative rows are never editable. The other accessors index the mapping without this
		// check.
		if(row < 0) return false;
		return model.isCellEditable(mapping[row], col);
	}

	public int getRowCount() {
		// The mapping covers every row when filtering is off, because applyFilter then builds the
		// identity mapping.
		if (preferences.isFilterEnabled())
			return mapping.length;
		else
			return model.getRowCount();
	}

	public Object getValueAt(int aRow, int aColumn) {
		return model.getValueAt(mapping[aRow], aColumn);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn) {
		model.setValueAt(aValue, mapping[aRow], aColumn);
	}
	
	/**
	 * Gets Editor Panel for this table filter.
	 * @return FilterPropertiesPanel
	 */
	public FilterPropertiesPanel getJTableFilterPropertiesEditorPanel(CamTableViewPanel<?> ctvp) {
		FilterPropertiesPanel filterPropertiesPanel = new FilterPropertiesPanel(ctvp, this);
		return filterPropertiesPanel;
	}

	/**
	* @see javax.swing.event.TableModelListener
	*/
	public void tableChanged(TableModelEvent e) {
		// Events of this type only rebuild the mapping and are not passed on.
		if (e instanceof CamTableModelEvent && ((CamTableModelEvent) e).getCamType() == 1) {
	      	this.applyFilter();
			return;
		}
		
		// A first row of -1 means the table structure changed, so the panel gets the filter again.
		if (e.getFirstRow() == -1 && filteredTablePanel != null)
			filteredTablePanel.setTableFilter(this.getTableFilter());
		this.applyFilter();

		fireTableChanged(e);
	}

	public T childAt(int aRow) {
		return model.childAt(mapping[aRow]);
	}

	public int getFilterModelMode() {
		return preferences.getFilterMode();
	}

	public FilteredTablePanel<T> getFilterPanel(CamTableWrapper<T> tableView) {
		// The panel is created once. Later calls return it and ignore their tableView argument.
		if (filteredTablePanel == null) {
			filteredTablePanel = new FilteredTablePanel<T>();
			filteredTablePanel.setTableFilter(this.getTableFilter());
			filteredTablePanel.setTableView(tableView);
		}

		return filteredTablePanel;
	}

	private int getColumnIndexForName(String columnName) {
		for (int i=0; i < this.getColumnCount(); i++)
			if (columnName.equals(this.getColumnName(i)))
				return i;

		return -1;
	}

	/** 
	 * Returns the current table filter, creating it if there is none yet.
	**/
	public TableFilter getActualTableFilter() {
		// Unlike getTableFilter, this does not re-enable an existing filter.
		if (tableFilter == null) 
			return getTableFilter();

		return tableFilter;
	}

	public TableFilter getTableFilter() {
		if (tableFilter != null) {
			// Always re-enabled here, whatever the preferences say.
			tableFilter.setEnabled(true);
			return tableFilter;
		}

	  	/* query table entry*/
		ICamTableEntry prototype = this.getPrototype();
		
		if (prototype == null) {
			// The filter cannot be built without a prototype entry.
			throw new IllegalStateException("Expected prototype not null. Found null!");
		}
		
		tableFilter = prototype.getTableFilter();

		/* The prototype may change the filter from null
		   to something else */
	
	 	if (tableFilter != null) {
			// Filters from the prototype stay; defaults are added only for columns it does not
			// cover.
			createDefaultTableFilter();

			/* set the added column filter to listen to us */
			CamVector<ColumnFilter> v = tableFilter.getColumnFilters();
			for (int i=0; i < v.size(); i++) {
				ColumnFilter cf = v.elementAt(i);
				cf.addColumnFilterListener(this);
			}
		}
		else {
			/* no extra filtering by the prototype !
			   so create an empty TableFilter and fill
			   it with the default column filters */
			tableFilter = new TableFilter();
			createDefaultTableFilter();
		}

		tableFilter.setEnabled(true);

		return tableFilter;
	}

	private void createDefaultTableFilter() {

	    /* create the default filter column for every column */
		TableModel m = this.getModel();
		// Nested maps are unwrapped so column names and classes come from the base model.
		while (m instanceof JTableMap)
			m = ((JTableMap<?>) m).getModel();
			
		for (int i=0; i < m.getColumnCount(); i++) {
			String colName = m.getColumnName(i);
			
			if (tableFilter.getFilterForColumn(colName) != null)
				continue; // skip installed columns
				
			Class<?> c = m.getColumnClass(i);

			// Date and any Calendar subclass get a DateFilter. Only exactly Integer or Double get
			// a NumberFilter; all other classes, Long for one, get a ChoiceFilter.
			if (c.equals(Date.class) || Calendar.class.isAssignableFrom(c)) {
				DateFilter df = new DateFilter();
				df.setColumnName(colName);
				df.setEditable(false);
				df.addColumnFilterListener(this);
				df.setEnabled(true);
				df.setFilterMode(preferences.getFilterMode());

				tableFilter.addColumnFilter(df);
			} else if (c.equals(Integer.class)) {
				// 0: integer values
				NumberFilter nf = new NumberFilter((short) 0);
				nf.setColumnName(colName);
				nf.setEditable(false);
				nf.addColumnFilterListener(this);
				nf.setEnabled(true);

				tableFilter.addColumnFilter(nf);
			} else if (c.equals(Double.class)) {
				// 1: double values
				NumberFilter nf = new NumberFilter((short) 1);
				nf.setColumnName(colName);
				nf.setEditable(false);
				nf.addColumnFilterListener(this);
				nf.setEnabled(true);

				tableFilter.addColumnFilter(nf);
			} else {
				ChoiceFilter cf = new ChoiceFilter();
				cf.setColumnName(colName);
				cf.setEditable(true);
				// The choice filter takes its choices from getChoicesFor of this object.
				cf.setModel(this);
				
				cf.setMatchMethod(1);

				cf.addColumnFilterListener(this);
				cf.setEnabled(true);

				tableFilter.addColumnFilter(cf);
			}
		}
	}

	/**
	 * Sets filter model mode.
	 */
	public void setFilterModelMode(int newFilterModelMode) {
		preferences.setFilterMode(newFilterModelMode);

		if (tableFilter != null) {
			CamVector<ColumnFilter> cv = tableFilter.getColumnFilters();
			for (int i=0; i < cv.size(); i++) {
				Object o = cv.elementAt(i);
				if (o instanceof DateFilter) {
					DateFilter df = (DateFilter) o;
					df.setFilterMode(preferences.getFilterMode());
				}
			}
			
			// Choice filters read choices from this table in internal mode and from the external
			// model otherwise.
			if (newFilterModelMode == MODE_INTERN)
				tableFilter.setChoiceFilterModels(this);
			else
				tableFilter.setChoiceFilterModels(getExternalChoiceFilterModel());
		}

		/* fire new data ranges for choices */
		applyFilter();
	}


	/* init the filters with data from configuration */

	public void initFilters() {
		// Requires an existing table filter.
		tableFilter.init(preferences);		
	}
	
  /**
   * Creates a String representation of this object.
	 */
	public String toString()  {
	  return "FilterEnabled  = " + preferences.isFilterEnabled() + " tableFilter = " + tableFilter;
	 }
	
	public void dispose() {
		// Fields are cleared so a second dispose does nothing.
		if(tableFilter != null) {
			tableFilter.dispose();
			tableFilter = null;
		}
		if(filteredTablePanel != null) {
			filteredTablePanel.dispose();
			filteredTablePanel = null;
		}
		super.dispose();
	}
 

}
