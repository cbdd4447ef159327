package com.talriro.utility;

/**
 * Decorates strings for export files.
 */
public final class CamStringDecorator
{
	private CamStringDecorator()
	{
	}

	/**
	 * Encodes one CSV field. A quote inside the value is doubled.
	 * @param s the value, may be null
	 * @param quotingType 0: always quote, 1: quote only when the value contains the separator,
	 *   a quote or a line break
	 * @param separator the field separator
	 * @return the encoded field, null for null
	 */
	public static String encodeCSV(String s, int quotingType, char separator)
	{
		if(s == null)
		{
			return null;
		}
		// Line breaks also force quoting, so a value over several lines stays one field.
		boolean needed = s.indexOf(separator) >= 0 || s.indexOf('"') >= 0 || s.indexOf('\n') >= 0
				|| s.indexOf('\r') >= 0;
		if(quotingType != 0 && !needed)
		{
			return s;
		}
		// For example, Tape "metric" becomes "Tape ""metric""".
		return "\"" + s.replace("\"", "\"\"") + "\"";
	}
}
