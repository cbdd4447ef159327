package com.talriro.input;

/**
 * Input field for a long integer. The text is a plain integer, as Long.parseLong reads it.
 */
public class CamLongInputField extends CamInputField {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Creates a field that takes every long integer.
	 */
	public CamLongInputField() {
		super();
	}

	/** @see com.talriro.input.CamInputField#takes(java.lang.String) */
	@Override
	protected boolean takes(String text) {
		// "" and "-" are taken while typing but do not parse.
		return text.matches("-?\\d*");
	}

	/** @see com.talriro.input.CamInputField#parse(java.lang.String) */
	@Override
	protected Object parse(String text) throws InvalidValueException {
		try {
			// "-" or a number beyond the long range, e.g. "9223372036854775808", is refused.
			return Long.valueOf(text);
		} catch (NumberFormatException e) {
			throw new InvalidValueException(text);
		}
	}
}
