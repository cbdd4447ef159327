/*
 * Shows a hatching cell in a table as a combo box that draws its items with the hatching list
 * renderer.
 */
package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.styles.hatchings.AbstractHatching;
import com.talriro.jfc.utility.styles.hatchings.HatchingsFactory;

import java.awt.Component;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class HatchingTableRenderer implements TableCellRenderer {
	private static final long serialVersionUID = 1L;
	private JComboBox cb = new JComboBox();
	private AbstractHatching hatching;
	private List<AbstractHatching> choices;

	/**
	 * Constructor
	 */
	public HatchingTableRenderer(){
		// The factory fills the combo box and returns the list of choices that reinit later works
		// on.
		cb.setRenderer(new HatchingListRenderer());
		choices = HatchingsFactory.init(cb);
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

		if (value instanceof AbstractHatching) {
			hatching = (AbstractHatching) value;
			// Before the selection is set, reinit adjusts the choices for this cell's hatching.
			// Other values leave the combo box as it was for the previous cell.
			HatchingsFactory.reinit(hatching, choices);
			cb.setSelectedItem(hatching);
		}
		
		// The same combo box is returned for every cell.
		return cb;
	}

}
