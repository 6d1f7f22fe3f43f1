/*
 * Adds the reports-list paging options from the injected shared options bean to every rendered
 * model under "reportsPageOptions".
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.ui.util.CommonPagingOptions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class ReportsListPageOptionPopulator extends HandlerInterceptorAdapter {
    
    @Autowired
    private CommonPagingOptions commonPagingOptions;    

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response,
            Object handler, ModelAndView modelAndView) throws Exception {

        // The options are read from the bean on each request rather than cached here.
        modelAndView.addObject("reportsPageOptions", commonPagingOptions.getReportsListPageOptions());

    }

    
}
