package com.talriro.input;

import java.io.Serializable;

/**
 * A decimal number as a table cell value; tables pick the decimal editor and renderer for it.
 */
public final class CamDouble implements Serializable {
	private static final long	serialVersionUID	= 1L;
	/** The wrapped number */
	private final Double		value;

	/**
	 * @param aValue the number, may be null
	 */
	public CamDouble(Double aValue) {
		value = aValue;
	}

	/** @return the wrapped number */
	public Double doubleValueObject() {
		return value;
	}

	@Override
	public String toString() {
		// The export writes cell values through toString; an empty value gives an empty cell.
		return value == null ? "" : value.toString();
	}
}
