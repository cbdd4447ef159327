package com.talriro.input;

import java.io.File;

/**
 * Input field for a file, entered as its path.
 */
public class CamInputFile extends CamInputField {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Creates an empty file field.
	 */
	public CamInputFile() {
		super();
	}

	/** @see com.talriro.input.CamInputField#parse(java.lang.String) */
	@Override
	protected Object parse(String text) throws InvalidValueException {
		// Any non-blank text gives a File; the path is not checked, so this never throws.
		return new File(text);
	}

	/**
	 * @param file the file to show, null empties the field
	 */
	public void setValue(File file) {
		setText(file == null ? "" : file.getPath());
	}
}
