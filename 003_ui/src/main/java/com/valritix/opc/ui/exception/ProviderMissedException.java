/*
 * Authentication failure for a missing provider, built from a message and an optional cause.
 */
package com.valritix.opc.ui.exception;

import org.springframework.security.core.AuthenticationException;

@SuppressWarnings("serial")
public class ProviderMissedException extends AuthenticationException {

	public ProviderMissedException(String msg) {
		super(msg);
	}

	public ProviderMissedException(String msg, Throwable t) {
		super(msg, t);
	}

}
