/*
 * Stand-in for inetsoft.report.lens.swing.JTableRendererLens of the commercial StyleReport
 * reporting library, which no registry serves. Written from its caller (TablePrinter): reads a
 * JTable's column headers and cells as the table's renderers show them.
 */
package inetsoft.report.lens.swing;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * A view of a JTable for the style sheet: row 0 holds the column headers, the rows below it the
 * table's rows in view order.
 */
public class JTableRendererLens {

	private JTable table;
	private boolean colAutoSize = false;

	/**
	 * @param table the table to read
	 */
	public JTableRendererLens(JTable table) {
		this.table = table;
	}

	/**
	 * @param table the table to read; null detaches the lens from its table
	 */
	public void setTable(JTable table) {
		this.table = table;
	}

	/**
	 * @param autoSize true: columns are as wide as their contents; false: as wide as in the table
	 */
	public void setColAutoSize(boolean autoSize) {
		colAutoSize = autoSize;
	}

	/**
	 * @return the header row plus the table's rows; 0 without a table
	 */
	public int getRowCount() {
		return table == null ? 0 : table.getRowCount() + 1;
	}

	/**
	 * @return the table's columns in view order; 0 without a table
	 */
	public int getColCount() {
		return table == null ? 0 : table.getColumnCount();
	}

	/**
	 * @param c view column
	 * @return the column's width in the table, or -1 when columns are sized to their contents
	 */
	public int getColWidth(int c) {
		return colAutoSize ? -1 : table.getColumnModel().getColumn(c).getWidth();
	}

	/**
	 * The cell as the table shows it: the text of a label renderer, otherwise the cell value
	 * itself (for example the Boolean behind a check box renderer).
	 *
	 * @param r row, 0 = column headers
	 * @param c view column
	 * @return the header name, the rendered text or the cell value
	 */
	public Object getObject(int r, int c) {
		if (r == 0) {
			return table.getColumnName(c);
		}
		Component comp = table.prepareRenderer(table.getCellRenderer(r - 1, c), r - 1, c);
		if (comp instanceof JLabel) {
			return ((JLabel) comp).getText();
		}
		return table.getValueAt(r - 1, c);
	}
}
