/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.valritix.opc.ui.service.exception;

@SuppressWarnings("serial")
public class LoginAlreadyExistException extends Exception {

	public LoginAlreadyExistException(String message) {
		super(message);
	}

}
