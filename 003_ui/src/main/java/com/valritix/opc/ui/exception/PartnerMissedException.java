/*
 * Authentication failure for a missing partner, built from a message and an optional cause.
 */
package com.valritix.opc.ui.exception;

import org.springframework.security.core.AuthenticationException;

public class PartnerMissedException extends AuthenticationException {

	public PartnerMissedException(String msg) {
		super(msg);
	}

	public PartnerMissedException(String msg, Throwable t) {
		super(msg, t);
	}

}
