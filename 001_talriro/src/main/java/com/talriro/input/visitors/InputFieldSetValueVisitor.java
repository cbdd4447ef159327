package com.talriro.input.visitors;

import com.talriro.input.CamCalendarInputField;
import com.talriro.input.CamDateInputField;
import com.talriro.input.CamDouble;
import com.talriro.input.CamDoubleInputField;
import com.talriro.input.CamInputField;
import com.talriro.input.CamInputFile;
import com.talriro.input.CamIntInputField;
import com.talriro.input.CamInteger;
import com.talriro.input.CamString;
import com.talriro.input.InvalidValueException;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Shows a cell value in an input field, converted to the field's type. Null empties the field.
 */
public class InputFieldSetValueVisitor implements IInputFieldVisitor {
	/** The value to show */
	private final Object	value;

	/**
	 * @param aValue the value to show, may be null
	 */
	public InputFieldSetValueVisitor(Object aValue) {
		value = aValue;
	}

	/**
	 * @see com.talriro.input.visitors.IInputFieldVisitor#visit(com.talriro.input.CamInputField)
	 * @throws InvalidValueException if the value cannot be converted to the field's type; the
	 *             field is left as it was
	 */
	public void visit(CamInputField field) throws InvalidValueException {
		// Copied into a local so the unwrapping below leaves the visitor unchanged, since one
		// visitor may visit several fields.
		Object v = value;
		// The wrapper types are shown like the values they wrap.
		if (v instanceof CamInteger) v = ((CamInteger) v).integerValue();
		else if (v instanceof CamDouble) v = ((CamDouble) v).doubleValueObject();
		else if (v instanceof CamString) v = ((CamString) v).stringValue();

		if (v == null) {
			// A null value empties a field of any type, with no conversion.
			field.setText("");
		} else if (field instanceof CamIntInputField) {
			// Short, Integer, or any other number that is a whole number within the int range
			if (!(v instanceof Number) || ((Number) v).doubleValue() != ((Number) v).intValue()) {
				// For example, 3.0 gives 3, but 3.5 and 3e10 are rejected: intValue drops the
				// fraction of 3.5 and clamps 3e10 to 2147483647.
				throw new InvalidValueException(v.toString());
			}
			((CamIntInputField) field).setValue(((Number) v).intValue());
		} else if (field instanceof CamDoubleInputField) {
			if (!(v instanceof Number)) throw new InvalidValueException(v.toString());
			((CamDoubleInputField) field).setValue(((Number) v).doubleValue());
		} else if (field instanceof CamDateInputField) {
			// A Calendar is shown by its instant, and its own time zone is dropped.
			if (v instanceof Calendar) v = ((Calendar) v).getTime();
			if (!(v instanceof Date)) throw new InvalidValueException(v.toString());
			((CamDateInputField) field).setValue((Date) v);
		} else if (field instanceof CamCalendarInputField) {
			if (v instanceof Date) {
				// The new calendar uses the default time zone and locale.
				Calendar c = new GregorianCalendar();
				c.setTime((Date) v);
				v = c;
			}
			if (!(v instanceof Calendar)) throw new InvalidValueException(v.toString());
			((CamCalendarInputField) field).setValue((Calendar) v);
		} else if (field instanceof CamInputFile) {
			// A string is taken as a path, so a relative one is resolved against the working
			// directory.
			if (v instanceof String) v = new File((String) v);
			if (!(v instanceof File)) throw new InvalidValueException(v.toString());
			((CamInputFile) field).setValue((File) v);
		} else {
			// The string field and the long field show the value's text.
			field.setText(v.toString());
		}
	}
}
