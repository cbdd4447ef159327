package com.talriro.input;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Input field for a date with time, written in the default format of the input locale.
 */
public class CamDateInputField extends CamInputField {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Creates an empty date field.
	 */
	public CamDateInputField() {
		super();
	}

	/**
	 * Returns a new default date format of the input locale: the short date with a four-digit
	 * year and the time. The date fields edit with seconds; tables show dates without them.
	 * @param withSeconds whether the time shows the seconds
	 * @return the format; it parses strictly
	 */
	public static DateFormat getDefaultFormat(boolean withSeconds) {
		// Short date; the time is MEDIUM with seconds or SHORT without.
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				withSeconds ? DateFormat.MEDIUM : DateFormat.SHORT, InputLocalization.getLocale());
		// Only a SimpleDateFormat exposes its pattern; e.g. "M/d/yy h:mm:ss a" becomes "M/d/yyyy
		// h:mm:ss a", and a pattern that already has "yyyy" stays the same.
		if (df instanceof SimpleDateFormat) {
			SimpleDateFormat sdf = (SimpleDateFormat) df;
			// A two-digit year could not be read back unambiguously.
			sdf.applyPattern(sdf.toPattern().replaceAll("y+", "yyyy"));
		}
		// Strict parsing refuses e.g. month 13 or 30 February instead of rolling them into a later
		// date.
		df.setLenient(false);
		return df;
	}

	/**
	 * Parses a text written in the default format with seconds.
	 * @param text the text
	 * @return the date
	 * @throws InvalidValueException if the whole text is no such date
	 */
	static Date parseDate(String text) throws InvalidValueException {
		// parse(text, pos) stops at the first unreadable character, so without the index check
		// trailing text would be ignored; null means nothing parsed.
		ParsePosition pos = new ParsePosition(0);
		// A new format on each call, so a locale switch takes effect at once.
		Date d = getDefaultFormat(true).parse(text, pos);
		if (d == null || pos.getIndex() != text.length()) {
			throw new InvalidValueException(text);
		}
		return d;
	}

	/** @see com.talriro.input.CamInputField#parse(java.lang.String) */
	@Override
	protected Object parse(String text) throws InvalidValueException {
		return parseDate(text);
	}

	/**
	 * @param date the date to show, null empties the field
	 */
	public void setValue(Date date) {
		setText(date == null ? "" : getDefaultFormat(true).format(date));
	}
}
