package com.talriro.input;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Input field for a calendar, written like the dates of {@link CamDateInputField}.
 */
public class CamCalendarInputField extends CamInputField {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Creates an empty calendar field.
	 */
	public CamCalendarInputField() {
		super();
	}

	/** @see com.talriro.input.CamInputField#parse(java.lang.String) */
	@Override
	protected Object parse(String text) throws InvalidValueException {
		GregorianCalendar gc = new GregorianCalendar();
		// Reads exactly the texts a date field reads; a refused text throws before any calendar is
		// returned.
		gc.setTime(CamDateInputField.parseDate(text));
		return gc;
	}

	/**
	 * @param calendar the calendar to show, null empties the field
	 */
	public void setValue(Calendar calendar) {
		// Written with seconds, the same format parse reads back.
		setText(calendar == null ? "" : CamDateInputField.getDefaultFormat(true).format(calendar.getTime()));
	}
}
