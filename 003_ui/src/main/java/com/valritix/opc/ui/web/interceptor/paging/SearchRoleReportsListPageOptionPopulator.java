/*
 * Exposes paging options from the shared CommonPagingOptions bean for the add-role-report list to
 * the view of each intercepted request.
 */
package com.valritix.opc.ui.web.interceptor.paging;

import com.valritix.opc.ui.util.CommonPagingOptions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class SearchRoleReportsListPageOptionPopulator extends HandlerInterceptorAdapter {
	
	@Autowired
	private CommonPagingOptions commonPagingOptions;
	
	@Override
	public void postHandle(HttpServletRequest request,
							HttpServletResponse response,
							Object handler,
							ModelAndView modelAndView) throws Exception {
		
		// The attribute name and the getter both say addRoleReport rather than searchRoleReports,
		// so views must read this exact name.
		modelAndView.addObject("addRoleReportPageOptions", commonPagingOptions.getAddRoleReportListPageOptions());

	}
}
