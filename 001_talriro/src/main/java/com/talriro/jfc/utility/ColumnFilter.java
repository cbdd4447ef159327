package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

import java.io.Serializable;

import javax.swing.JComponent;

//
//           ColumnFilter
//


/**
 * Base class for filters on a single table column.
 */
public abstract class ColumnFilter {
	
	protected static final String FILTER_OFF = "*";
	
	// for event notifications
	private CamVector<IColumnFilterListener> listeners = new CamVector<IColumnFilterListener>(); 
	
	private TableFilter tableFilter;
	
	// other
	private boolean enabled;
	/**
	 * Each filter starts with events on; enabled starts false.
	 */
	private boolean enableEvents = true;
	private int columnIndex;
	private String columnName;
	private Serializable filterValue;
	
	/**
	 * Returns whether this filter is enabled; always <code>false</code> if
	 * the owning table filter is disabled.
	 */
	public boolean isEnabled()
	{
		// A disabled table filter overrides this filter's own flag.
		if (tableFilter!=null && !tableFilter.isEnabled())
			return false; 
		return enabled;
	}

	public void setEnabled(boolean isEnabled)
	{
		enabled = isEnabled;
	}

	/**
	 * Returns the enable state of this filter to fire filter events.
	 * @return
	 */
	public boolean isEnableEvents()
	{
		return enableEvents;
	}

	/**
	 * Enable or disable the filter fire filter events.
	 * @param isEnableEvents
	 */
	public void setEnableEvents(boolean isEnableEvents)
	{
		enableEvents = isEnableEvents;
	}
	
	/**
	 * Returns the component that renders this filter.
	 */
	public abstract JComponent getRendererComponent();
	
	/**
	 * Resets the filter value.
	 */
	public abstract void reset();
	
	/**
	 * Returns whether the filter is in its default state.
	 */
	public boolean isDefault() 
	{
		return true;
	}
	
	/**
	 * Refreshes the filter.
	 */
	public void update() {}
	
	/**
	 * Returns the filter value of this column filter.
	 * @return The filter value as a serializable
	 */
	public Serializable getFilterValue()
	{
	    return filterValue;
	}

	/**
	 * Sets the filter value.
	 * @param newFilterValue The new filter value
	 */
	public void setFilterValue(Serializable newFilterValue)
	{
		boolean changed = false;
		// Null counts as a value: a change to or from null fires an event.
		if (newFilterValue == null && filterValue == null)
		{
			changed = false;
		}
		else if (newFilterValue == null && filterValue != null)
		{
			changed = true;
		}
		else if (newFilterValue != null && filterValue == null)
		{
			changed = true;
		}
		else if (!filterValue.equals(newFilterValue))
		{
			changed = true;
		}
		else if (FILTER_OFF.equals(newFilterValue))
		{
			changed = true;
		}
		
		// The value is stored even while events are disabled; listeners are simply not told.
		filterValue = newFilterValue;
		
		if (changed)
		{
			fireColumnFilterValueChanged();
		}
	}
	
	/**
	 * Returns the table filter to which this filter belongs to or null if no 
	 * table filter is set.
	 * 
	 * @return TableFilter
	 */
	public TableFilter getTableFilter()
	{
		return tableFilter;
	}

	/**
	 * Sets the table filter to which this filter belongs to.
	 * @param newTableFilter
	 */
	public void setTableFilter(TableFilter newTableFilter)
	{
		this.tableFilter = newTableFilter;
	}
	
	/**
	 * Adds the given listener to the <code>ColumnFilter</code>'s list of
	 * column filter listeners.
	 * 
	 * @param listener The listener to add
	 */
	public void addColumnFilterListener(IColumnFilterListener listener)
	{
		// A listener that is already registered is not added twice.
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}
	
	/**
	 * Removes the given listener from the column filter listeners of this
	 * class.
	 * 
	 * @param listener The listener to remove
	 */
	public void removeColumnFilterListener(IColumnFilterListener listener)
	{
		listeners.removeElement(listener);
	}

	/**
	 * Removes all listeners.
	 */
	public void removeAllColumnFilterListeners()
	{
	    listeners.clear();
	}

	/**
	 * Gets the name of the column for which this filter collects the filter values.
	 * 
	 * @return The name of the column as a string.
	 */
	public String getColumnName()
	{
	    return columnName;
	}

	/**
	 * Sets the column name of this filter that matches the column in the associated
	 * table filter.
	 * 
	 * @param newColumnName The name of the column
	 */
	public void setColumnName(String newColumnName)
	{
	    columnName = newColumnName;
	}

	/**
	 * Returns the column index of this filter that matches the column in the associated
	 * table filter.
	 * 
	 * @return The index of the column
	 */
	public int getColumnIndex()
	{
	    return columnIndex;
	}

	/**
	 * Sets the column index of this filter that matches the column in the associated
	 * table filter.
	 * @param newColumnIndex The index of the column
	 */
	public void setColumnIndex(int newColumnIndex)
	{
	    columnIndex = newColumnIndex;
	}

	/**
	 * Fires the event that the filter value has changed, unless events are
	 * disabled.
	 */
	protected void fireColumnFilterValueChanged()
	{
		if (!enableEvents)
			return;
	    ColumnFilterEvent e = new ColumnFilterEvent(this);
	    // Listeners run in order of registration; a listener that removes itself during the loop
	    // makes the next one be skipped.
	    for (int i=0; i<listeners.size(); i++)
	    {
	        listeners.get(i).columnFilterValueChanged(e);
	    }
	}
	
	/**
	 * If the column values were modified, this method might be overwritten to check
	 * if the value is still matching this filter.
	 * 
	 * @param o The object to be checked for match
	 * 
	 * @return <code>True</code> if the object matches the filter, or False, if not.
	 */
	public boolean match(Object o)
	{
		return true;
	}
	
	/**
	 * Returns the column filter as a string.
	 * 
	 * @return The filter as a string
	 */
	public String toString() 
	{
		String result = super.toString()+"\n";
		result += "ColumnName  = \""+getColumnName()+"\"\t";
		result += "ColumnIndex = \""+getColumnIndex()+"\"\t";
		result += "FilterValue = \""+getFilterValue()+"\"\n";
		return result;
	}

}
