package com.talriro.utility;

/**
 * A localized label together with its mnemonic.
 */
public class LocalizedMenuText
{
	private String label;
	private char mnemonic;

	/**
	 * No setter changes either field after construction.
	 */
	public LocalizedMenuText(String aLabel, char aMnemonic)
	{
		label = aLabel;
		mnemonic = aMnemonic;
	}

	public String getLabel()
	{
		return label;
	}

	public char getMnemonic()
	{
		return mnemonic;
	}
}
