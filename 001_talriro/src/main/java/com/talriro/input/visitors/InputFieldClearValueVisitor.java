package com.talriro.input.visitors;

import com.talriro.input.CamInputField;

/**
 * Empties an input field.
 */
public class InputFieldClearValueVisitor implements IInputFieldVisitor {
	/**
	 * Creates the visitor.
	 */
	public InputFieldClearValueVisitor() {}

	/** @see com.talriro.input.visitors.IInputFieldVisitor#visit(com.talriro.input.CamInputField) */
	public void visit(CamInputField field) {
		// Every takes shown accepts "", so the field always empties; it is then valid only if
		// empty values are.
		field.setText("");
	}
}
