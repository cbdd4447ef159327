package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.styles.BarStyle;

import java.awt.Component;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table renderer for barStyles
 * @see BarStyle
 */
public final class BarStyleTableRenderer implements TableCellRenderer {
	/** Is not rendered but supplies the list of BarStyles */
	private JComboBox		cb	= new JComboBox();
	/** The current barStyle */
	private BarStyle		barStyle;
	/** List of possible BarStyles */
	private List<BarStyle> choices;

	/**
	 * Default constructor
	 */
	public BarStyleTableRenderer() {
		// The combo box is never shown as an editor; it only holds the style choices and draws the
		// selected one.
		this.choices = BarStyle.init(cb);
		cb.setRenderer(new BarStyleListRenderer());
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (value instanceof BarStyle) {
			barStyle = (BarStyle) value;
			// The choices are refreshed against the cell's style before selection, so
			// setSelectedItem can find it.
			BarStyle.reinit(barStyle, choices);
			cb.setSelectedItem(barStyle);
		}
		// The same combo box is returned for every cell, so its state belongs to the last cell
		// asked for.
		return cb;
	}
}
