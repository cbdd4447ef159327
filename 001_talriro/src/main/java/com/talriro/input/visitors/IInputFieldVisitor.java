package com.talriro.input.visitors;

import com.talriro.input.CamInputField;
import com.talriro.input.InvalidValueException;

/**
 * An operation on an input field that each field type gets in its own way.
 */
public interface IInputFieldVisitor {
	/**
	 * Applies the operation to the field.
	 * @param field the input field
	 * @throws InvalidValueException if the operation does not suit the field
	 */
	void visit(CamInputField field) throws InvalidValueException;
}
