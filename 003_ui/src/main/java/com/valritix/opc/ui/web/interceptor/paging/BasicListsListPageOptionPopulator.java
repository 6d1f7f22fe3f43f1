/*
 * Exposes the basic-lists paging options from the shared CommonPagingOptions bean to the view of
 * each request this interceptor handles.
 */
package com.valritix.opc.ui.web.interceptor.paging;

import com.valritix.opc.ui.util.CommonPagingOptions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class BasicListsListPageOptionPopulator extends HandlerInterceptorAdapter {
	
	@Autowired
	private CommonPagingOptions commonPagingOptions;
	
	@Override
	public void postHandle(HttpServletRequest request,
							HttpServletResponse response,
							Object handler,
							ModelAndView modelAndView) throws Exception {
		
		// Request, response and handler are ignored, so only the injected bean decides what the
		// view receives under this attribute.
		modelAndView.addObject("basicListsPageOptions", commonPagingOptions.getBasicListsListPageOptions());

	}
}
