/*
 * Checked exception that may wrap another exception as its cause.
 */
package com.valritix.opc.ui.exception;

@SuppressWarnings("serial")
public class ProcessingException extends Exception {
	

	public ProcessingException() {
		super();
	}
	
	public ProcessingException(Exception e) {
		super(e);
	}

}
