package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.styles.PointStyle;

import java.awt.Component;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a point-style cell as a combo box set to the cell's value.
 */
public final class PointStyleTableRenderer implements TableCellRenderer {
	private static final long serialVersionUID = 1L;
	private JComboBox cb = new JComboBox();
	private PointStyle ps;
	private List<PointStyle> choices;
		
	/**
	 * Constructor
	 */
	public PointStyleTableRenderer(){
		// Fills the combo box before the renderer is set and keeps the list of choices for reinit.
		choices = PointStyle.init(cb);
		cb.setRenderer(new PointStyleListRenderer());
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
		
		if (value instanceof PointStyle) {
			ps = (PointStyle) value;
			// Syncs the choice list with this value before it is selected.
			PointStyle.reinit(ps, choices);
			cb.setSelectedItem(ps);
		}
		
		return cb;
	}

}
