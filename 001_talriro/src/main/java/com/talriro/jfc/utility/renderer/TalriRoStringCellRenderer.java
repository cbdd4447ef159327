package com.talriro.jfc.utility.renderer;

import com.talriro.input.CamString;

import java.io.File;

import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

/**
 * This renderer simply displays a string within a table cell
 */
public final class TalriRoStringCellRenderer extends DefaultTableCellRenderer {
	private static final long	serialVersionUID	= 0;
	private static Logger		log4j				= Logger.getLogger(TalriRoStringCellRenderer.class);

	/** @see javax.swing.table.DefaultTableCellRenderer#setValue */
	@Override
	public void setValue(Object value) {
		String s;
		if (value == null)
			s = null;
		else if (value instanceof String)
			s = (String) value;
		else if (value instanceof CamString) {
			s = ((CamString) value).stringValue();
		} else if (value instanceof File) {
			s = ((File) value).getPath();
		} else {
			// There is a missing space before "isn't" in the logged text.
			log4j.debug(value + "isn't of type string, but " + value.getClass());
			// Values of unknown type stay visible in the cell, wrapped in "Error [...]".
			s = "Error [" + value.toString() + "]";
		}
		String dispValue = s;
		// Watch out for linebreaker!
		if (s != null && s.indexOf('\n') != -1) {
			// We will display only the first line in this cell
			dispValue = s.substring(0, s.indexOf('\n')) + "...";
		}
		super.setValue(dispValue);
	}
}
