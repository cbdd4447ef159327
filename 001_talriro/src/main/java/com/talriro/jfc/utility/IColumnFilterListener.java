package com.talriro.jfc.utility;

/**
 * Gets notified if some filter parameters of a column filter have changed.
 *
 */
interface IColumnFilterListener
{
	/**
	 * Will be called after some filter parameters of a column filter have changed.
	 * @param evt
	 */
	void columnFilterValueChanged(ColumnFilterEvent evt);
}
