/*
 * After each handled request, puts a map named roleOptions into the model, built from the
 * request's locale with the message keys opc.role.<role>. Each Roles constant's name maps to its
 * localized label.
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
 * Перочтитывает локализованны е надписи для пулла системных ролей пользователей
 */
public class RoleOptionsPopulator extends HandlerInterceptorAdapter {

    @Autowired
    private MessageSource messageSource;


    public void postHandle(final HttpServletRequest request, final HttpServletResponse response,
                           final Object handler, final ModelAndView modelAndView) throws Exception {

        Locale locale = RequestContextUtils.getLocale(request);

        Map<String, String> roleOptions = new HashMap<>();
        for (Roles role : Roles.values()) {
            // If no message is found, role.toString() is returned as the label and no exception is
            // thrown.
            roleOptions.put(role.name(), messageSource.getMessage("opc.role." + role, null, role.toString(), locale));
        }
        modelAndView.addObject("roleOptions", roleOptions);


    }
}
