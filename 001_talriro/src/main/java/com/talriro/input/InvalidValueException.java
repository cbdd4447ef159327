package com.talriro.input;

/**
 * Thrown when a value cannot be shown in or read from an input field.
 */
public class InvalidValueException extends Exception {
	private static final long	serialVersionUID	= 1L;

	/**
	 * @param message tells which value was refused
	 */
	public InvalidValueException(String message) {
		// The fields pass the refused text itself as the message.
		super(message);
	}
}
