/*
 * Exposes the personal-reports paging options from the shared CommonPagingOptions bean to the view
 * of each intercepted request.
 */
package com.valritix.opc.ui.web.interceptor.paging;

import com.valritix.opc.ui.util.CommonPagingOptions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class PersonalReportsListPageOptionPopulator extends HandlerInterceptorAdapter {
	
	@Autowired
	private CommonPagingOptions commonPagingOptions;
	
	@Override
	public void postHandle(HttpServletRequest request,
							HttpServletResponse response,
							Object handler,
							ModelAndView modelAndView) throws Exception {
		
		// Request, response and handler are not used. The model value comes only from the injected
		// bean, fetched anew on each call.
		modelAndView.addObject("personalReportsPageOptions", commonPagingOptions.getPersonalReportsListPageOptions());

	}
}
