package com.talriro.input;

import javax.swing.JComboBox;

/**
 * Combo box used as an input component, e.g. as the editable combo box of a table cell editor.
 */
public class CamComboBoxInput extends JComboBox {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Creates an empty combo box.
	 */
	public CamComboBoxInput() {
		// Starts with an empty default model; items are added by the caller.
		super();
	}
}
