package com.talriro.input;

import com.talriro.input.validators.IntegerRangeValidator;

/**
 * Input field for an integer.
 */
public class CamIntInputField extends CamInputField {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Creates a field that takes every integer.
	 */
	public CamIntInputField() {
		super();
	}

	/**
	 * Creates a field that takes the integers from min to max.
	 * @param min smallest valid value
	 * @param max largest valid value
	 */
	public CamIntInputField(int min, int max) {
		super();
		setRange(min, max);
	}

	/**
	 * Sets the valid values to the integers from min to max, replacing the validator.
	 * @param min smallest valid value
	 * @param max largest valid value
	 */
	public void setRange(int min, int max) {
		// Replaces any validator set before, including one from setValidator.
		setValidator(new IntegerRangeValidator(min, max));
	}

	/** @see com.talriro.input.CamInputField#takes(java.lang.String) */
	@Override
	protected boolean takes(String text) {
		// "" and "-" are taken while typing; no "+" or spaces. A number beyond the int range is
		// taken but fails to parse.
		return text.matches("-?\\d*");
	}

	/** @see com.talriro.input.CamInputField#parse(java.lang.String) */
	@Override
	protected Object parse(String text) throws InvalidValueException {
		try {
			// "-" alone throws NumberFormatException here.
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			throw new InvalidValueException(text);
		}
	}

	/**
	 * @return the integer, null if the field is empty or the value is invalid
	 */
	@Override
	public Integer getValue() {
		return (Integer) super.getValue();
	}

	/**
	 * Returns the entered integer even when the validator refuses it.
	 * @return the entered integer, 0 if the text is no integer
	 */
	public int intValue() {
		try {
			// Gives 0 for "", "-" or a number beyond the int range, which cannot be told from an
			// entered 0.
			return Integer.parseInt(getText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * @param value the integer to show
	 */
	public void setValue(int value) {
		// String.valueOf always matches takes, so this never leaves the old text.
		setText(String.valueOf(value));
	}
}
