package com.talriro.input;

import java.io.Serializable;
import java.util.Comparator;

/**
 * An integer as a table cell value; tables pick the integer editor and renderer for it.
 */
public final class CamInteger implements Serializable, Comparable<CamInteger> {
	private static final long	serialVersionUID	= 1L;
	/** The wrapped number */
	private final Integer		value;

	/**
	 * @param aValue the number, may be null
	 */
	public CamInteger(Integer aValue) {
		value = aValue;
	}

	/** @return the wrapped number */
	public Integer integerValue() {
		return value;
	}

	/** Orders by the number, an empty value first, so tables sort these cells by number. */
	public int compareTo(CamInteger other) {
		// An empty value sorts before every number; other itself must not be null.
		return Comparator.nullsFirst(Comparator.<Integer>naturalOrder()).compare(value, other.value);
	}

	/**
	 * e.g. -5 is written "-5"; no locale format.
	 */
	@Override
	public String toString() {
		// The export writes cell values through toString; an empty value gives an empty cell.
		return value == null ? "" : value.toString();
	}
}
