/*
 * Renders CamDouble, Double and BigDecimal cell values as right-aligned text; any other value,
 * null included, shows an empty string.
 */
package com.talriro.jfc.utility.renderer;

import com.talriro.input.AutomaticDecimalFormat;
import com.talriro.input.CamDouble;

import java.math.BigDecimal;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class TalriRoDoubleCellRenderer extends DefaultTableCellRenderer {
	private static final long	serialVersionUID	= 1L;
	/** Empty string for null values */
	private static final String	EMPTY_STRING		= "";

	@Override
	public void setValue(Object value) {
		Double d = null;
		if (value instanceof CamDouble) {
			d = ((CamDouble) value).doubleValueObject();
		} else if (value instanceof Double) {
			d = (Double) value;
		} else if (value instanceof BigDecimal) {
			BigDecimal bd = (BigDecimal) value;
			// A BigDecimal whose int and double values match, such as 3.00, is shown by its own
			// toString as "3.00"; 2.5 fails the test and goes through AutomaticDecimalFormat.
			if (bd.intValue() == bd.doubleValue()) {
				super.setHorizontalAlignment(SwingConstants.RIGHT);
				super.setValue(bd.toString());
				return;
			}
			d = new Double(bd.doubleValue());
		}

		AutomaticDecimalFormat adf = AutomaticDecimalFormat.getFormatInstance();
		String str = d == null?EMPTY_STRING:adf.formatDouble(d.doubleValue());
		super.setHorizontalAlignment(SwingConstants.RIGHT);
		super.setValue(str);
	}
}
