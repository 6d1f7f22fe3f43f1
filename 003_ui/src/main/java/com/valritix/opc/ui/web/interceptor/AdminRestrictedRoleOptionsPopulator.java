/*
 * Adds a role choice list to each model, limited to the ADMIN and VIEWER roles. Each entry is
 * keyed by the constant's name and labelled from the MessageSource in the request locale, so the
 * view can render it as a set of role options.
 */
package com.valritix.opc.ui.web.interceptor;

import com.valritix.opc.ui.security.Roles;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Интерсептор, заполняющий лист значений доступных ролей (только ADMIN и VIEWER).
 */
public class AdminRestrictedRoleOptionsPopulator extends HandlerInterceptorAdapter {
    
    @Autowired
    private MessageSource messageSource;
    
    @Override
    public void postHandle(
            HttpServletRequest req, HttpServletResponse resp, Object handler,
            ModelAndView mnv) throws Exception {
        Locale locale = RequestContextUtils.getLocale(req);
        Map<String, String> roleOptions = new HashMap<String, String>();
        // Any other Roles constant is left out of the options.
        for (Roles role : new Roles[]{Roles.ADMIN, Roles.VIEWER}) {
            // The message key is "opc.role." plus the constant's toString(). If no message is
            // found, that toString() becomes the label instead of an error being raised.
            roleOptions.put(role.name(), messageSource.getMessage("opc.role."+role, null, role.toString(), locale));
        }
        mnv.addObject("roleOptions", roleOptions);
    }
}
