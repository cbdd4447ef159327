/*
 * Renders Short, Integer and CamInteger cell values right-aligned, widening each to an Integer
 * before handing it to the default renderer.
 */
package com.talriro.jfc.utility.renderer;

import com.talriro.input.CamInteger;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This renderer simply displays an integer within a table cell
 */
public final class TalriRoIntegerCellRenderer extends DefaultTableCellRenderer {
	private static final long	serialVersionUID	= 1;

	/** @see javax.swing.table.DefaultTableCellRenderer#setValue */
	@Override
	public void setValue(Object value) {
		Integer intValue = null;
		if (value instanceof Short) {
			intValue = ((Short) value).intValue();
		} else if (value instanceof Integer) {
			intValue = (Integer) value;
		} else if (value instanceof CamInteger) {
			intValue = ((CamInteger) value).integerValue();
		}
		// Any other value, null included, leaves intValue null, which the default renderer shows
		// as empty text.
		super.setHorizontalAlignment(SwingConstants.RIGHT);
		super.setValue(intValue);
	}
}
