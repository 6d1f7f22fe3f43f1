/*
 * Puts inputTypes into the model, built from InputTypeService's input kinds. Each kind's value is
 * replaced by its message for the request's locale, and the service map's iteration order is kept.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.ui.service.report.InputTypeService;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Заполнение списка видов ввода полей отчета
 */
public class InputTypePopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;

    @Autowired
    protected InputTypeService inputTypeService;

    @Override
    @Transactional
    public void postHandle(HttpServletRequest request, HttpServletResponse response,
                           Object handler, ModelAndView modelAndView) throws Exception {

        Locale locale = RequestContextUtils.getLocale(request);

        // The capacity of 2 is only a sizing hint, and the map grows to hold more entries.
        Map<String, String> uiMap = new LinkedHashMap<String, String>(2);
        Map<String, String> tmpInputTypes = inputTypeService.getInputTypes();

        for (String key : tmpInputTypes.keySet()) {
            // Each service value is used as a message key. A missing message gives an empty string
            // rather than an exception, so that entry gets a blank label.
            uiMap.put(key, messageSource.getMessage(tmpInputTypes.get(key), null, "", locale));
        }
        modelAndView.addObject("inputTypes", uiMap);
    }
}
