package com.talriro.input;

import com.talriro.input.validators.IValidator;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field for a value of one type. Each subclass parses the text to its type; the value is
 * valid when the text parses and the validator, if any, accepts it. An empty field is valid
 * unless {@link #setEmptyIsValidState(boolean)} says otherwise.
 * <ul>
 * <li>While the value is invalid the field shows the invalid background, if one is set.</li>
 * <li>When the field loses the focus it fires its action listeners, as Enter does, unless it
 * is switched off or the field is a table cell editor.</li>
 * <li>A typed, pasted or set text that {@link #takes(String)} refuses leaves the text as it was.</li>
 * </ul>
 */
public abstract class CamInputField extends JTextField {
	private static final long	serialVersionUID	= 1L;

	/** Checks the typed value; null accepts every value of the type */
	private IValidator			validator			= null;
	/** Whether an empty field counts as valid */
	private boolean				emptyIsValid		= true;
	/** Background while the value is invalid; null keeps the background */
	private Color				invalidBackground	= null;
	/** Background to restore once the value is valid again */
	private Color				validBackground		= null;
	/** Whether the invalid background is shown now */
	private boolean				showsInvalid		= false;
	/** Whether Enter stops in this field */
	private boolean				consumeEnter		= false;
	/** Whether losing the focus fires the action listeners */
	private boolean				actionOnFocusLost	= true;
	/** The cell editor this field edits for, null outside a table */
	private TableCellEditor		tableCellEditor		= null;

	/** Updates the background on each change of the text */
	private final DocumentListener	documentListener	= new DocumentListener() {
		// Every change of the text, including setText, re-checks the value.
		public void insertUpdate(DocumentEvent e) {
			updateBackground();
		}

		public void removeUpdate(DocumentEvent e) {
			updateBackground();
		}

		public void changedUpdate(DocumentEvent e) {
			updateBackground();
		}
	};

	/** Fires the action listeners when the focus goes elsewhere for good */
	private final FocusListener		focusListener		= new FocusAdapter() {
		@Override
		public void focusLost(FocusEvent e) {
			// A table cell editor listens to the action to stop editing; it must not be stopped
			// just because the focus moved.
			if (actionOnFocusLost && tableCellEditor == null && !e.isTemporary()) {
				// Fires the listeners with the field's action command, as Enter does.
				postActionEvent();
			}
		}
	};

	/** Lets only a text through that the field takes */
	private final DocumentFilter	documentFilter		= new DocumentFilter() {
		@Override
		public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
				throws BadLocationException {
			// Inserting goes through replace so typing and pasting face the same check.
			replace(fb, offset, 0, string, attr);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
				throws BadLocationException {
			// takes judges the whole resulting text: typing "-" at the end of "12" gives "12-",
			// which an integer field refuses.
			StringBuilder after = new StringBuilder(fb.getDocument().getText(0, fb.getDocument().getLength()));
			// A null text means the range is only removed.
			after.replace(offset, offset + length, text == null ? "" : text);
			// A refused change leaves the document untouched and fires no event; setText also
			// passes here, so a refused setText keeps the old text. Deletions go through the
			// unfiltered remove and are not checked.
			if (takes(after.toString())) {
				fb.replace(offset, length, text, attrs);
			}
		}
	};

	/**
	 * Creates an empty field.
	 */
	protected CamInputField() {
		super();
		((AbstractDocument) getDocument()).setDocumentFilter(documentFilter);
		getDocument().addDocumentListener(documentListener);
		addFocusListener(focusListener);
	}

	/**
	 * Parses the text of the field to the field's type.
	 * @param text the text, not blank
	 * @return the typed value, never null
	 * @throws InvalidValueException if the text is no value of the type
	 */
	protected abstract Object parse(String text) throws InvalidValueException;

	/**
	 * Tells whether the field takes a text, as it is being typed.
	 * @param text the whole text after a change
	 * @return true; a subclass refuses a text that can no longer become a value of its type
	 */
	protected boolean takes(String text) {
		return true;
	}

	/**
	 * Returns the typed value.
	 * @return the value, null if the field is empty or the value is invalid
	 */
	public Object getValue() {
		String text = getText();
		// Validity is checked first, so a value the validator refuses gives null although it
		// parses; a blank text gives null too.
		if (text.trim().length() == 0 || !isValueValid()) return null;
		try {
			// parse gets the text untrimmed.
			return parse(text);
		} catch (InvalidValueException e) {
			return null;
		}
	}

	/**
	 * Tells whether the text parses to the field's type and passes the validator. An empty (blank)
	 * field is valid unless empty values are switched off.
	 * @return true if the value is valid
	 */
	public boolean isValueValid() {
		String text = getText();
		// Blank means only spaces: "  " is valid when empty values are, and never reaches parse.
		if (text.trim().length() == 0) return emptyIsValid;
		try {
			Object value = parse(text);
			// The validator always gets the parsed value, never null.
			return validator == null || validator.isValid(value);
		} catch (InvalidValueException e) {
			return false;
		}
	}

	/**
	 * @param isValid whether an empty field counts as valid; true by default
	 */
	public void setEmptyIsValidState(boolean isValid) {
		emptyIsValid = isValid;
		updateBackground();
	}

	/**
	 * @return the validator of the value, null if there is none
	 */
	public IValidator getValidator() {
		return validator;
	}

	/**
	 * @param aValidator the validator of the value; null accepts every value of the type
	 */
	public void setValidator(IValidator aValidator) {
		validator = aValidator;
		updateBackground();
	}

	/**
	 * @param c the background shown while the value is invalid; null shows no difference
	 */
	public void setInvalidBackground(Color c) {
		// Restores the saved color first: with a null color updateBackground returns at once and
		// would leave the old invalid color showing.
		if (showsInvalid) {
			showsInvalid = false;
			setBackground(validBackground);
		}
		invalidBackground = c;
		updateBackground();
	}

	/**
	 * @param consume true: Enter stops in this field, after the field's own action, and does not
	 *            reach the table or the default button
	 */
	public void setConsumeEnter(boolean consume) {
		consumeEnter = consume;
	}

	/**
	 * @param fire whether losing the focus fires the action listeners; true by default
	 */
	public void setActionOnFocusLost(boolean fire) {
		actionOnFocusLost = fire;
	}

	/**
	 * Tells the field which cell editor it edits for. A table cell editor stops editing on the
	 * field's action, so the field then no longer fires it on losing the focus.
	 * @param tce the cell editor, null outside a table
	 */
	public void setTableCellEditor(TableCellEditor tce) {
		tableCellEditor = tce;
	}

	/**
	 * Releases the listeners of the field. The field is not used afterwards.
	 */
	public void dispose() {
		getDocument().removeDocumentListener(documentListener);
		removeFocusListener(focusListener);
		// getActionListeners returns an array, so removing inside the loop is allowed.
		for (ActionListener al : getActionListeners()) {
			removeActionListener(al);
		}
		validator = null;
		tableCellEditor = null;
	}

	/**
	 * Consumes Enter after the field's own key bindings when Enter is to stop in this field.
	 * @see javax.swing.JComponent#processKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
	 */
	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		// Runs the field's own bindings first, so Enter still fires the field's action before it
		// is stopped.
		boolean done = super.processKeyBinding(ks, e, condition, pressed);
		// Both checks are needed because a KEY_TYPED event carries VK_UNDEFINED and only the
		// character '\n'. Returning true marks the key handled, so ancestor bindings such as a
		// table's or the default button's never see it.
		if (consumeEnter && condition == WHEN_FOCUSED
				&& (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyChar() == '\n')) {
			return true;
		}
		return done;
	}

	/** Shows the invalid background while the value is invalid */
	private void updateBackground() {
		// Without an invalid color the background is never touched, so the owner's own colors
		// stay.
		if (invalidBackground == null) return;
		boolean invalid = !isValueValid();
		if (invalid) {
			// The background is saved only on the change to invalid; saving on every invalid
			// change would store the invalid color itself.
			if (!showsInvalid) {
				validBackground = getBackground();
				showsInvalid = true;
			}
			setBackground(invalidBackground);
		} else if (showsInvalid) {
			showsInvalid = false;
			setBackground(validBackground);
		}
	}
}
