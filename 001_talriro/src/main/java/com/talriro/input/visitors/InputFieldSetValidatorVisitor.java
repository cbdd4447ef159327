package com.talriro.input.visitors;

import com.talriro.input.CamInputField;
import com.talriro.input.validators.IValidator;

/**
 * Gives an input field a validator, replacing the one it had.
 */
public class InputFieldSetValidatorVisitor implements IInputFieldVisitor {
	/** The validator to set, null for none */
	private final IValidator	validator;

	/**
	 * @param aValidator the validator to set; null leaves the field without a validator
	 */
	public InputFieldSetValidatorVisitor(IValidator aValidator) {
		validator = aValidator;
	}

	/** @see com.talriro.input.visitors.IInputFieldVisitor#visit(com.talriro.input.CamInputField) */
	public void visit(CamInputField field) {
		// The same validator instance is given to every field this visitor visits, so those fields
		// share it.
		field.setValidator(validator);
	}
}
