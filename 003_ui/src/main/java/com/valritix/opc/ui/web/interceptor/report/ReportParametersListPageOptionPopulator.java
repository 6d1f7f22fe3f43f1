/*
 * Exposes the paging choices for the report parameter list to the view as
 * "reportParametersPageOptions", taking them from the injected CommonPagingOptions bean. Unlike
 * the other populators here, it calls no report service and is not marked transactional.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.ui.util.CommonPagingOptions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class ReportParametersListPageOptionPopulator extends HandlerInterceptorAdapter {


    @Autowired
    private CommonPagingOptions commonPagingOptions;


    public void postHandle(HttpServletRequest request,
                           HttpServletResponse response,
                           Object handler,
                           ModelAndView modelAndView) throws Exception {

        // The options object goes into the model as returned, with no copying or filtering.
        modelAndView.addObject("reportParametersPageOptions"
                , commonPagingOptions.getReportParametersListPageOptions()
        );

    }

}
