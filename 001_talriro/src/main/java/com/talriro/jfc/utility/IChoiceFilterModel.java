package com.talriro.jfc.utility;

/**
 * An implementation of this interface provides a set of objects that can be
 * filtered for some specific {@link ColumnFilter}.
 *
 */
public interface IChoiceFilterModel
{
	/**
	 * Returns an array containing the available objects that can be used as filter
	 * parameters for the {@link ColumnFilter} cf .
	 */
	Object[] getChoicesFor(ColumnFilter cf);
}
