package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.styles.LineStyle;

import java.awt.Component;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a line-style cell as a combo box set to the cell's value.
 */
public final class LineStyleTableRenderer implements TableCellRenderer {
	private static final long serialVersionUID = 1L;
	private JComboBox cb = new JComboBox();
	private LineStyle ls;
	private List<LineStyle> choices;
		
	/**
	 * Constructor 
	 *
	 */
	public LineStyleTableRenderer(){
		cb.setRenderer(new LineStyleListRenderer());
		// Fills the combo box and keeps the list of choices for reinit.
		choices = LineStyle.init(cb);
	}
	
		
	/**
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param column
	 * @return
	 * (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		if (value instanceof LineStyle) {
			ls = (LineStyle) value;
			// Syncs the choice list with this value before it is selected.
			LineStyle.reinit(ls, choices);
			cb.setSelectedItem(ls);
		}
		return cb;
	}

}
