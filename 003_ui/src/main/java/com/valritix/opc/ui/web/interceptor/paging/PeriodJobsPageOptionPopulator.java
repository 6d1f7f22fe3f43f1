/*
 * Exposes the period-jobs paging options from the shared CommonPagingOptions bean to the view of
 * each intercepted request.
 */
package com.valritix.opc.ui.web.interceptor.paging;

import com.valritix.opc.ui.util.CommonPagingOptions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class PeriodJobsPageOptionPopulator extends HandlerInterceptorAdapter {
	
	@Autowired
	private CommonPagingOptions commonPagingOptions;
	
	@Override
	public void postHandle(HttpServletRequest request,
							HttpServletResponse response,
							Object handler,
							ModelAndView modelAndView) throws Exception {
		
		// No request data is read. The options are fetched again on every call and placed under
		// the attribute the period-jobs view expects.
		modelAndView.addObject("periodJobsPageOptions", commonPagingOptions.getPeriodJobsListPageOptions());

	}
}
