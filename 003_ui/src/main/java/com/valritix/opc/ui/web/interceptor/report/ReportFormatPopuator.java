/*
 * Puts a map from each report format's enum name to its localized label into every rendered model
 * under "reportFormats". The map is built lazily on the first request with double-checked locking
 * on a volatile field, and after that the same map instance is handed to every request.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.schemas.report.service.types.v1.ReportFormat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

public class ReportFormatPopuator extends HandlerInterceptorAdapter {

	@Autowired
	private MessageSource messageSource;
	
	/**
	 * Null until the first request finishes building the map; volatile makes the finished map
	 * visible to other threads without taking the lock.
	 */
	private volatile Map<String, String> cached = null;

	@Override
	@Transactional(readOnly=true)
	public void postHandle(HttpServletRequest request, HttpServletResponse response,
			Object handler, ModelAndView modelAndView) throws Exception {
	    // Built once, using the locale of the first request
	    if (cached == null){
            synchronized (this) {
                if (cached == null){
                    Locale locale = RequestContextUtils.getLocale(request);
                    // Filled before it is published, so no request sees a half-filled map.
                    Map<String, String> formats = new HashMap<String, String>();
                    // Keys are name() values, while the message key and its fallback label use
                    // toString(), so a format with no message shows its toString() text.
                    for (ReportFormat reportFormat : ReportFormat.values()) {
                        formats.put(reportFormat.name(), messageSource.
                                getMessage("spg.report.format." + reportFormat, null, reportFormat.toString(), locale));
                    }
                    cached = formats;
                }
            }
        }
        // Every model gets the same shared map, so a view that changes it would change it for all
        // later requests.
        modelAndView.addObject("reportFormats", cached);
	}

}
