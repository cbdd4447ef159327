package com.talriro.input;

import java.math.BigDecimal;

/**
 * Input field for a decimal number. The text is a plain number with a point as decimal
 * separator, e.g. "-5.25", which both Double.parseDouble and BigDecimal read; the field takes
 * no other characters.
 */
public class CamDoubleInputField extends CamInputField {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Creates a field that takes every decimal number.
	 */
	public CamDoubleInputField() {
		super();
	}

	/** @see com.talriro.input.CamInputField#takes(java.lang.String) */
	@Override
	protected boolean takes(String text) {
		// Partial texts such as "", "-", "." or "-." are taken while typing but do not parse, so
		// the field is then invalid; no exponent, sign "+" or grouping.
		return text.matches("-?\\d*\\.?\\d*");
	}

	/** @see com.talriro.input.CamInputField#parse(java.lang.String) */
	@Override
	protected Object parse(String text) throws InvalidValueException {
		try {
			// Read as BigDecimal so that text such as "NaN" or "5d", which only Double takes, is
			// refused.
			return Double.valueOf(new BigDecimal(text).doubleValue());
		} catch (NumberFormatException e) {
			throw new InvalidValueException(text);
		}
	}

	/**
	 * Shows the number with only as many decimals as it needs, e.g. 5 or 5.25.
	 * @param value the number to show; NaN and infinity, which cannot be typed, empty the field
	 */
	public void setValue(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			setText("");
		} else {
			// toPlainString keeps the text within takes: 1.0E10 is written "10000000000" and 5.0
			// "5"; an exponent would be refused and leave the old text.
			setText(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
		}
	}
}
