/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.valritix.opc.ui.service.exception;

@SuppressWarnings("serial")
public class UserNotFoundException extends Exception {

	public UserNotFoundException(String message) {
		super(message);
	}

}
