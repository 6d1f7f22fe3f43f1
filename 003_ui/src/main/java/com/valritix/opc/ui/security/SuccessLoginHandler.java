/*
 * Runs after a successful login: it clears the user's login-attempt count through UsersService,
 * then passes control to the saved-request handler for the redirect. The principal is cast to
 * SecurityUser, so authentication must produce that type.
 */
package com.valritix.opc.ui.security;

import com.valritix.opc.ui.service.UsersService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;

public class SuccessLoginHandler extends SavedRequestAwareAuthenticationSuccessHandler {

    @Autowired
    private UsersService usersService;
    
    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response,
            Authentication authentication) throws ServletException, IOException {
        if (authentication != null) {
            usersService.resetLoginAttempts(((SecurityUser) authentication.getPrincipal()).getUsername());
        }
        // The reset comes first, so the count is cleared before the response is sent on.
        super.onAuthenticationSuccess(request, response, authentication);
    }

}
