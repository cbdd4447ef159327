package com.talriro.jfc.utility.renderer;

import com.talriro.input.CamInputFile;

import java.awt.Component;
import java.io.File;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This renderer simply displays a filenames field within a table cell.
 */
public final class CamFileCellRenderer implements TableCellRenderer {
	/** The inputfile that is rendered */
	private CamInputFile	cif	= new CamInputFile();

	public CamFileCellRenderer() {}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The cast fails with ClassCastException if the value is not a File; a null value is
		// passed through as it is.
		cif.setValue((File) value);
		// One shared input field is returned for every cell.
		return cif;
	}
}
