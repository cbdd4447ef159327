/*
 * Renders table cells that hold a TableCounter either as a push button or as plain text, both
 * showing the counter's text for that row and column.
 */
package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.TableCounter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class CounterCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The overridden setters ignore their argument, so the button keeps the system control colors
	 * whatever the table passes.
	 */
	JButton button = new JButton() {
		private static final long serialVersionUID = 1L;

		@Override
		public void setBackground(Color c) {
	    	super.setBackground(SystemColor.control);
	    }
	    @Override
		public void setForeground(Color c) {
	    	super.setForeground(SystemColor.controlText);
	    }
	};
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// The cell value must be a TableCounter; any other type fails the cast.
		if (((TableCounter) value).isButton()) {
			Insets i = button.getMargin();
			// Caps the side margins at 4 pixels, so a left margin of 14 becomes 4.
			if (i.left > 4) {
				i.left = 4;
			}
			if (i.right > 4) {
				i.right = 4;
			}
			button.setMargin(i);
			String text = ((TableCounter) value).getRenderedText(row, column);
			button.setText(text);
			button.setName(text);
			// Pressed and armed follow selection, so a selected row shows the button pushed in.
			button.getModel().setPressed(isSelected);
            button.getModel().setArmed(isSelected);
			return button;
		} else {
		    return super.getTableCellRendererComponent(table, ((TableCounter) value).getRenderedText(row, column), isSelected, hasFocus, row, column);
		}
	}

}
