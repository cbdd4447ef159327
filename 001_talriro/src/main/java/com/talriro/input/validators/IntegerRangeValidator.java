package com.talriro.input.validators;

/**
 * Accepts whole numbers from a minimum to a maximum, both included.
 */
public final class IntegerRangeValidator implements IValidator {
	/** Smallest accepted value */
	private final int	min;
	/** Largest accepted value */
	private final int	max;

	/**
	 * @param aMin smallest accepted value
	 * @param aMax largest accepted value
	 */
	public IntegerRangeValidator(int aMin, int aMax) {
		// With min greater than max no value is accepted.
		min = aMin;
		max = aMax;
	}

	/** @return the smallest accepted value */
	public int getMin() {
		return min;
	}

	/** @return the largest accepted value */
	public int getMax() {
		return max;
	}

	/**
	 * @see com.talriro.input.validators.IValidator#isValid(java.lang.Object)
	 */
	public boolean isValid(Object value) {
		// Only numbers are checked; a Long beyond the int range is refused rather than cut.
		if (!(value instanceof Number)) return false;
		// longValue keeps a Long such as 3000000000 whole; a Double is cut toward zero, e.g. 5.9
		// is checked as 5.
		long l = ((Number) value).longValue();
		return l >= min && l <= max;
	}
}
