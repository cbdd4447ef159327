package com.talriro.input;

import java.io.Serializable;

/**
 * A string as a table cell value; tables pick the string editor and renderer for it.
 */
public final class CamString implements Serializable {
	private static final long	serialVersionUID	= 1L;
	/** The wrapped text */
	private final String		value;

	/**
	 * @param aValue the text, may be null
	 */
	public CamString(String aValue) {
		value = aValue;
	}

	/** @return the wrapped text */
	public String stringValue() {
		return value;
	}

	/**
	 * An empty text and a null value both give an empty cell.
	 */
	@Override
	public String toString() {
		// The export writes cell values through toString; an empty value gives an empty cell.
		return value == null ? "" : value.toString();
	}
}
