package com.talriro.input;

/**
 * Input field for a text, optionally of a limited length.
 */
public class CamStringInputField extends CamInputField {
	private static final long	serialVersionUID	= 1L;

	/** Shortest valid text */
	private int					minLength			= 0;
	/** Longest valid text */
	private int					maxLength			= Integer.MAX_VALUE;

	/**
	 * Creates a field that takes every text.
	 */
	public CamStringInputField() {
		super();
	}

	/**
	 * Creates a field that takes texts from minLength to maxLength characters.
	 * @param aMinLength shortest valid text
	 * @param aMaxLength longest valid text
	 */
	public CamStringInputField(int aMinLength, int aMaxLength) {
		super();
		// With aMinLength greater than aMaxLength no non-blank text is valid.
		minLength = aMinLength;
		maxLength = aMaxLength;
	}

	/** @see com.talriro.input.CamInputField#parse(java.lang.String) */
	@Override
	protected Object parse(String text) throws InvalidValueException {
		// Counts characters untrimmed, spaces included: with 2 to 5, "ab" passes and "abcdef"
		// fails.
		if (text.length() < minLength || text.length() > maxLength) {
			throw new InvalidValueException(text);
		}
		return text;
	}

	/**
	 * Returns the text; unlike the other fields an empty field gives the empty text.
	 * @return the text, null if it is invalid
	 */
	@Override
	public Object getValue() {
		// A blank text skips the length check, so "" is returned even with a minimum length when
		// empty values are valid.
		return isValueValid() ? getText() : null;
	}
}
