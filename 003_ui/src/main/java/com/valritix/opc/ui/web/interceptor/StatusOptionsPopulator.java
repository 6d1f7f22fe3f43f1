/*
 * Adds to the model, as "statusOptions", a map with one entry per Statuses constant, each keyed by
 * name() and labelled from the MessageSource in the request locale.
 */
package com.valritix.opc.ui.web.interceptor;

import com.valritix.opc.ui.security.Statuses;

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
 * Интерсептор, заполняющий лист значений статусов.
 */
public class StatusOptionsPopulator extends HandlerInterceptorAdapter {
    
    @Autowired
    private MessageSource messageSource;
    
	@Override
	public void postHandle(
		HttpServletRequest req, HttpServletResponse resp, Object handler,
		ModelAndView mnv) throws Exception {
		Locale locale = RequestContextUtils.getLocale(req);
		// A HashMap gives no iteration order, so the options need not follow the enum's
		// declaration order.
		Map<String, String> statusOptions = new HashMap<String, String>();
		for (Statuses status : Statuses.values()) {
			// The key is "opc.status." plus toString(). A missing message leaves toString() as the
			// label.
			statusOptions.put(status.name(), messageSource.getMessage("opc.status."+status, null, status.toString(), locale));
		}
		mnv.addObject("statusOptions", statusOptions);
	}
	
}
