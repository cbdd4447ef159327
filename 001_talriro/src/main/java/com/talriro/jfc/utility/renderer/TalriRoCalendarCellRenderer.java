package com.talriro.jfc.utility.renderer;

import com.talriro.input.CamCalendarInputField;

import java.awt.Component;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** This renderer simply displays a date field within a table cell */
public final class TalriRoCalendarCellRenderer implements TableCellRenderer {
	private static final long				serialVersionUID	= 1L;
	/** The inputfield that is rendered */
	private CamCalendarInputField	ccif				= new CamCalendarInputField();

	public TalriRoCalendarCellRenderer() { }

	/** @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The cast fails for any value that is not a Calendar; null is handed straight to the
		// field.
		ccif.setValue((Calendar) value);
		return ccif;
	}
}
