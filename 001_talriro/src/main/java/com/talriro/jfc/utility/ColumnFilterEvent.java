package com.talriro.jfc.utility;

//
//            ColumnFilterEvent
//

/**
 * Event fired when the value of a column filter changes.
 */
class ColumnFilterEvent {

	private ColumnFilter filter;
	
	/**
	 * Creates event for change of a column value.
	 * @param newFilter The filter representing the column
	 */
	public ColumnFilterEvent(ColumnFilter newFilter)
	{
		// The event holds the live filter, so its getters report the filter's state when they are
		// called, not when the event was fired.
		filter = newFilter;
	}
	
	/**
	 * Returns the column filter that changed a value.
	 * 
	 * @return ColumnFilter object where the filter value has changed
	 */
	public ColumnFilter getFilter()
	{
		return filter;
	}
	
	/**
	 * Returns the column name for which the filter has changed.
	 * 
	 * @return The column name as a string
	 */
	public String getColumnName()
	{
		return filter.getColumnName();
	}
	
	/**
	 * Returns the column index for which the filter value has been changed.
	 * 
	 * @return The column index as an integer
	 */
	public int getColumnIndex()
	{
		return filter.getColumnIndex();
	}
	
	/**
	 * Returns the filter value of the filter object.
	 * 
	 * @return The filter value as an object
	 */
	public Object getFilterValue()
	{
		return filter.getFilterValue();
	}
}
