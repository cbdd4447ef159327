package com.talriro.input;

import java.util.Locale;

/**
 * Holds the locale of the <code>com.talriro.input</code> package. The input fields format and
 * parse dates and decimal numbers for this locale; the package has no texts of its own.
 */
public final class InputLocalization {
	/** The locale the input fields use */
	private static Locale locale = Locale.getDefault();

	/**
	 * Holds only static state; never instantiated.
	 */
	private InputLocalization() {}

	/**
	 * Switches the input fields to the given locale. Formats obtained afterwards follow it.
	 * @param newLocale the new locale
	 */
	public static void setLocale(Locale newLocale) {
		// Date formats are made on each call and follow at once; the decimal format follows on its
		// next getFormatInstance.
		locale = newLocale;
	}

	/** @return the locale the input fields use */
	static Locale getLocale() {
		return locale;
	}
}
