/*
 * Adds the list of condition types from the service to the view model under "reportParamTypes".
 * Nothing is transformed: the service result goes into the model as returned, so its shape and
 * order are set by the service.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.ui.service.report.ReportParamTypeService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * @Interceptor
 * Добавляет в указанной моделе аттрибут "reportParamTypes" со списком типов условий
 *  @see ReportParamTypeService#getParamTypes
 *
 */
public class ReportParamTypesPopulator extends HandlerInterceptorAdapter{

    @Autowired
    private ReportParamTypeService reportParamTypeService;

    @Transactional
    public void postHandle(HttpServletRequest request,
                           HttpServletResponse response,
                           Object handler,
                           ModelAndView modelAndView) throws Exception {
        // The service is queried on each request this interceptor handles, because nothing is
        // cached here.
        modelAndView.addObject("reportParamTypes", reportParamTypeService.getParamTypes());
    }
}
