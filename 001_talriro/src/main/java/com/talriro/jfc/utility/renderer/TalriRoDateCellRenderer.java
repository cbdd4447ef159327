package com.talriro.jfc.utility.renderer;

import com.talriro.input.CamDateInputField;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * This renderer simply displays a date within a table cell
 */
public final class TalriRoDateCellRenderer extends DefaultTableCellRenderer {
	private static final long	serialVersionUID	= 1L;

	/** @see javax.swing.table.DefaultTableCellRenderer#setValue */
	@Override
	public void setValue(Object value) {
		// Null shows as an empty cell rather than the text "null".
		if (value == null) {
			super.setValue("");
			return;
		}
		// Any non-null value that is not a Date makes the cast throw.
		String str = CamDateInputField.getDefaultFormat(false).format((Date) value);
		super.setValue(str);
	}
}
