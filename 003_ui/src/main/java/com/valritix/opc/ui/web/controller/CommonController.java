/*
 * Base class whose protected helpers read the signed-in user's provider GUID, user GUID and role
 * from the SecurityUser principal kept in Spring Security's thread-bound context.
 */
package com.valritix.opc.ui.web.controller;

import com.valritix.opc.ui.security.SecurityUser;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public class CommonController {
	
	protected String getProviderGuidFromSession() {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		// The cast expects the principal to be a SecurityUser; any other principal type raises
		// ClassCastException.
		SecurityUser secUser = (SecurityUser)auth.getPrincipal();
		return secUser.getProviderGuid();
	}

	// получение идентификатора текущего пользователя из сессии
	protected String getUserGuid() {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		SecurityUser secUser = (SecurityUser)auth.getPrincipal();
		if(secUser!=null)
			return secUser.getGuid();
		else
			return null;
	}
	
	protected String getCurrentRole() {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		SecurityUser secUser = (SecurityUser)auth.getPrincipal();
		// Returns null when the principal is null, like getUserGuid.
		if(secUser!=null)
			return secUser.getRole();
		else
			return null;
	}
}
