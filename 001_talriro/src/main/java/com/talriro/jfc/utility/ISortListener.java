package com.talriro.jfc.utility;

/**
 * Interface for some object that want to be notified about the fact that a
 * column shall be sorted.
 *
 */
public interface ISortListener
{
	/**
	 * Performs sorting of the specified column, or arranges that the sort is done
	 * later (for example in separate thread). Of course, it is client's (= method
	 * implementor object) responsibility to note whether the sorting was already
	 * performed or not.
	 * <p>
	 * 
	 * @param aColumnHeaderIdent the column identifier (which has been set by
	 *            {@link TableColumn#setHeaderValue(Object)}).
	 * @param direction the sort direction
	 * 
	 */
	public void sort(String aColumnHeaderIdent, boolean direction);
}
