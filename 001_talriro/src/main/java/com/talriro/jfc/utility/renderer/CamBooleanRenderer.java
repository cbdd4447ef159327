package com.talriro.jfc.utility.renderer;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * This renderer is a JCheckBox which is used to show booleans in a table
 */
public final class CamBooleanRenderer implements TableCellRenderer {
	private static final long	serialVersionUID	= 1;
	private static Logger		log4j				= Logger.getLogger(CamBooleanRenderer.class);
	/** The checkBox */
	private JCheckBox			ck					= new JCheckBox();

	/**
	 * Default constructor
	 */
	public CamBooleanRenderer() {
		ck.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		// Only Boolean values get a checkbox; anything else returns null, and the caller then
		// applies no properties.
		if (value instanceof Boolean) {
			// Row 0 is logged alone so the debug output is not repeated for every row.
			if (row == 0) {
				log4j.debug("row = " + row + " col = " + col + " value = " + value);
			}
			ck.setSelected(((Boolean) value).booleanValue());
			return ck;
		} else {
			log4j.debug("row = " + row + " col = " + col + " value = " + value);
			return null;
		}
	}
}
