/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.valritix.opc.ui.service.exception;

@SuppressWarnings("serial")
public class BasicListNotFoundException extends Exception {

	public BasicListNotFoundException(String message) {
		super(message);
	}

}
