package com.talriro.input;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats decimal numbers with only as many decimals as the value needs, e.g. 5, 5.25 or
 * 0.125, with the decimal separator of the input locale and without grouping.
 */
public final class AutomaticDecimalFormat {
	/** The shared instance */
	private static AutomaticDecimalFormat	instance	= null;

	/** The locale the format was made for */
	private final Locale					locale;
	/** The underlying format */
	private final DecimalFormat				format;

	private AutomaticDecimalFormat(Locale aLocale) {
		locale = aLocale;
		// Pattern "0" has no grouping and keeps at least one integer digit, so 0.125 is written
		// "0.125", not ".125"; the symbols give the locale's decimal separator.
		format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(aLocale));
		// A double never needs more decimals than this; the shortest digits that give back the
		// value are written.
		format.setMaximumFractionDigits(340);
	}

	/**
	 * Returns the shared format of the current input locale.
	 * @return the format
	 */
	public static synchronized AutomaticDecimalFormat getFormatInstance() {
		// A locale switched through InputLocalization makes the next call build a new shared
		// format; an instance obtained earlier keeps the old locale.
		if (instance == null || !instance.locale.equals(InputLocalization.getLocale())) {
			instance = new AutomaticDecimalFormat(InputLocalization.getLocale());
		}
		return instance;
	}

	/**
	 * @param d the number
	 * @return the number with only the decimals it needs
	 */
	public String formatDouble(double d) {
		return format.format(d);
	}
}
