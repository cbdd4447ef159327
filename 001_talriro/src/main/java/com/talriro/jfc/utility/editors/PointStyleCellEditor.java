package com.talriro.jfc.utility.editors;

import com.talriro.jfc.utility.renderer.PointStyleListRenderer;
import com.talriro.jfc.utility.styles.PointStyle;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Cell editor choosing a PointStyle from a JComboBox.
 */
public final class PointStyleCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private JComboBox comboBox;

	private List<PointStyle> choices;

	/**
	 * Constructor, sets the point style renderer on the combo box
	 * and fills it with the point style choices.
	 */
	public PointStyleCellEditor(JComboBox aComboBox) {
		super(aComboBox);
		comboBox = aComboBox;
		PointStyleListRenderer psr = new PointStyleListRenderer();
		comboBox.setRenderer(psr);
		// The choices are filled in once, here; reinit later matches incoming values against this
		// same list.
		choices = PointStyle.init(comboBox);
	}


	/**
	 * Implements TableCellEditor interface method.
	 * Configures JComboBox and returns.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (value instanceof PointStyle) {
			PointStyle ps = (PointStyle) value;
			// The value is reconciled with the list of choices before it is selected, so the combo
			// box can show it as one of its items.
			PointStyle.reinit(ps, choices);
			comboBox.setSelectedItem(ps);
		}
		return comboBox;
	}


	/**
	 * Implements CellEditor interface method.
	 * @return a copy of the selected point style.
	 */
	public Object getCellEditorValue() {
		PointStyle ps = (PointStyle) comboBox.getSelectedItem();
		// Returns a new copy, so changes to the result do not affect the item held by the combo
		// box.
		PointStyle copy = new PointStyle(ps);
		return copy;
	}
}
