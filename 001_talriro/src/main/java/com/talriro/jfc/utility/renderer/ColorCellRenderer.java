/*
 * Shows a Color value as a swatch filling the cell, and any other value as text on white, in a
 * table or a list. The list entry sets the flags that setValue and paint read once and then reset.
 */
package com.talriro.jfc.utility.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public final class ColorCellRenderer extends DefaultTableCellRenderer implements ListCellRenderer {
	private static final long serialVersionUID = 1L;
	private boolean isListCellRenderer = false;
	private boolean isSelected = false;

	@Override
	public void setValue(Object value) {
		if (value == null) {
			setText("");
			super.setBackground(Color.white);
			setBorder(null);
			isSelected = false;
			return;
		}
		if (value instanceof Color) {
			super.setBackground((Color) value);
			setText(" ");
			if (isSelected)
				setBorder(LineBorder.createBlackLineBorder());
			else
				setBorder(LineBorder.createGrayLineBorder());
		} else {
			setText(value.toString());
			super.setBackground(Color.white);
			if (isSelected)
				setBorder(LineBorder.createBlackLineBorder());
			else
				setBorder(null);
		}
		isSelected = false;
	}

	@Override
	public void paint(Graphics g) {
		// Shrinks the painted area and shifts it by half the difference. A list cell loses 2
		// pixels each way and moves 1; a table cell loses 4 and moves 2.
		int diff = isListCellRenderer ? 2 : 4;
		Dimension d = getSize();
		d.width -= diff;
		d.height -= diff;
		setSize(d);
		g.translate(diff >> 1, diff >> 1);
		super.paint(g);
		isListCellRenderer = false;
	}

	/**
	 * Left empty so that outside background calls are ignored. Only setValue changes the color,
	 * through super.setBackground.
	 */
	@Override
	public void setBackground(Color c) {
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
			boolean hasFocus) {
		isListCellRenderer = true;
		isSelected = selected;
		setValue(value);
		return this;
	}
}
