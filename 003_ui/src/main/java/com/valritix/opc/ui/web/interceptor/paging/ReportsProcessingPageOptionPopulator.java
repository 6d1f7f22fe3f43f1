/*
 * Exposes the reports-processing paging options from the shared CommonPagingOptions bean to the
 * view of each intercepted request.
 */
package com.valritix.opc.ui.web.interceptor.paging;

import com.valritix.opc.ui.util.CommonPagingOptions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class ReportsProcessingPageOptionPopulator extends HandlerInterceptorAdapter {
	
	@Autowired
	private CommonPagingOptions commonPagingOptions;
	
	@Override
	public void postHandle(HttpServletRequest request,
							HttpServletResponse response,
							Object handler,
							ModelAndView modelAndView) throws Exception {
		
		// Nothing from the request affects the result. The bean's getter is asked again on every
		// postHandle and its value is stored for the view.
		modelAndView.addObject("reportsProcessingPageOptions", commonPagingOptions.getReportsProcessingListPageOptions());

	}
}
