/*
 * Exposes the role-reports paging options from the shared CommonPagingOptions bean to the view of
 * each intercepted request.
 */
package com.valritix.opc.ui.web.interceptor.paging;

import com.valritix.opc.ui.util.CommonPagingOptions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class RoleReportsListPageOptionPopulator extends HandlerInterceptorAdapter {
	
	@Autowired
	private CommonPagingOptions commonPagingOptions;
	
	@Override
	public void postHandle(HttpServletRequest request,
							HttpServletResponse response,
							Object handler,
							ModelAndView modelAndView) throws Exception {
		
		// Only the injected bean decides this value. The request and handler arguments are
		// ignored, and the getter runs once per intercepted request.
		modelAndView.addObject("roleReportsPageOptions", commonPagingOptions.getRoleReportsListPageOptions());

	}
}
