/*
 * Provides a combo box popup that installs its own cell renderer on the combo box and sets its own
 * popup height. The renderer shows only the first line of a multi-line string, followed by "...".
 * The popup height is the first cell's height times the smaller of maxRowCount and the item count,
 * where the item count is raised to at least five, plus 2.
 */
package com.talriro.jfc.utility;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboPopup;

class FilterComboPopup extends BasicComboPopup {
	private static final long serialVersionUID = 1L;

	private JComboBox comboBox;

	public FilterComboPopup(JComboBox cBox) {
		super(cBox);

		comboBox = cBox;

		// The renderer is set on the combo box itself when the popup is built, so it also affects
		// how the combo box displays its selected value.
		cBox.setRenderer(new FilterComboPopupCellRenderer());
	}

	// the following class overrides the JLabel class to set the text property to the first line of the value string only
	@SuppressWarnings("unchecked")
	class FilterComboPopupCellRenderer extends JLabel implements ListCellRenderer {
		private static final long serialVersionUID = 1L;
		
		public FilterComboPopupCellRenderer() {
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList aList, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			if (isSelected) {
				setBackground(aList.getSelectionBackground());
				setForeground(aList.getSelectionForeground());
			} else {
				setBackground(aList.getBackground());
				setForeground(aList.getForeground());
			}

			if (value instanceof Icon) {
				setIcon((Icon) value);
			}

			if (value instanceof String) {
				String s = (String) value;
				String dispValue = s;
				// A multi-line string is cut at its first newline; for example, "abc\ndef" is
				// shown as "abc...". Strings without a newline are shown unchanged.
				if (s.indexOf('\n') != -1) {
					dispValue = s.substring(0, s.indexOf('\n')) + "...";
				}
				setText(dispValue);
			} else {
				// Values that are not strings are shown through toString, and null is shown as an
				// empty string.
				setText(value == null ? "" : value.toString());
			}

			setEnabled(aList.isEnabled());
			setFont(aList.getFont());

			return this;
		}	
	}

	@Override
	protected int getPopupHeightForRowCount(int maxRowCount) {
		
		// The item count is raised to at least five. For example, with 2 items, maxRowCount 8 and
		// 18-pixel rows, the height is 5*18+2 = 92.
		int currentElementCount = comboBox.getModel().getSize();
		if (currentElementCount < 5) {
			currentElementCount = 5;
		}

		// The height of the first cell is used for every row, so rows of different heights are not
		// taken into account.
		Rectangle r = list.getCellBounds(0, 0);
		// an empty list has no cell bounds
		if (r == null) {
			return super.getPopupHeightForRowCount(maxRowCount);
		}
		
		if (maxRowCount < currentElementCount) {
			// For example, with 20 items, maxRowCount 8 and 16-pixel rows, the height is 8*16+2 =
			// 130.
			return (r.height * maxRowCount) + 2;
		} else {
			return (r.height * currentElementCount) + 2;
		}		
	}

}
