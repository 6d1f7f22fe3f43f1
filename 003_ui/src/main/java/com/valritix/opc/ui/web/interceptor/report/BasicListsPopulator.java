/*
 * After the handler runs, puts the result of BasicListsService.getUiBasicLists into the model as
 * basicLists.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.ui.service.BasicListsService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Заполнение основных списков отчета
 */
public class BasicListsPopulator extends HandlerInterceptorAdapter {

    @Autowired
    protected BasicListsService basicListsService;

    @Override
    @Transactional
    public void postHandle(HttpServletRequest request, HttpServletResponse response,
                           Object handler, ModelAndView modelAndView) throws Exception {
        
        // modelAndView is used as given, so this relies on the handler having returned a model and
        // view.
        modelAndView.addObject("basicLists", basicListsService.getUiBasicLists());
    }
}
