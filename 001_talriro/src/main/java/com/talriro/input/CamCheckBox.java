package com.talriro.input;

import javax.swing.JCheckBox;

/**
 * Check box used as an input component.
 */
public class CamCheckBox extends JCheckBox {
	private static final long	serialVersionUID	= 1L;

	/**
	 * @param text the text beside the box
	 */
	public CamCheckBox(String text) {
		// Only the text is set; the box starts unticked.
		super(text);
	}
}
