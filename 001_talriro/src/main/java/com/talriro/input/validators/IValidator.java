package com.talriro.input.validators;

/**
 * Checks a typed value of an input field. A field without a validator accepts every value of its
 * type.
 */
public interface IValidator {
	/**
	 * @param value the typed value of the field, never null
	 * @return true if the value is accepted
	 */
	boolean isValid(Object value);
}
