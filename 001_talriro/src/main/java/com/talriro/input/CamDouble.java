package com.talriro.input;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A decimal number as a table cell value; tables pick the decimal editor and renderer for it.
 */
public final class CamDouble implements Serializable, Comparable<CamDouble> {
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

	/** Orders by the number, an empty value first, so tables sort these cells by number. */
	public int compareTo(CamDouble other) {
		// An empty value sorts before every number; other itself must not be null. Double order
		// puts NaN last and -0.0 before 0.0.
		return Comparator.nullsFirst(Comparator.<Double>naturalOrder()).compare(value, other.value);
	}

	/**
	 * Double.toString writes e.g. 5.0 or 1.0E10, not the locale format.
	 */
	@Override
	public String toString() {
		// The export writes cell values through toString; an empty value gives an empty cell.
		return value == null ? "" : value.toString();
	}
}
