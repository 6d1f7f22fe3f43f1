/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package com.valritix.opc.ui.service.exception;

@SuppressWarnings("serial")
public class ReportParamNotFoundException extends Exception {

	public ReportParamNotFoundException() {
		super();
	}

}
