/*
 * Builds localized labels for parameter value types and adds them to the view model under
 * "paramValueTypes". The service supplies a map from each type key to a message code. Each code is
 * resolved through the MessageSource in the request's locale, and the result keeps the key but
 * replaces the code with its text.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.ui.service.report.ParamValueTypesTypeService;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

public class ParamValueTypesPopulator extends HandlerInterceptorAdapter {


    @Autowired
    protected ParamValueTypesTypeService paramValueTypesTypeService;

    @Resource
    protected MessageSource messageSource;

    @SuppressWarnings("unchecked")
    @Transactional
    public void postHandle(HttpServletRequest request,
                           HttpServletResponse response,
                           Object handler,
                           ModelAndView modelAndView) throws Exception {

        // Spring's request context supplies the locale, so labels follow the locale resolved for
        // this request rather than a fixed one.
        Locale locale = RequestContextUtils.getLocale(request);
        // The capacity of 2 is only an initial size, and the map grows if the service returns more
        // types. Entries follow the iteration order of the service map.
        Map<String, String> resultMap = new LinkedHashMap<String, String>(2);
        Map<String, String> paramValueTypes = paramValueTypesTypeService.getParamValueTypes();
        Set<String> keySet = paramValueTypes.keySet();
        for (Iterator<String> iter = keySet.iterator(); iter.hasNext(); ) {
            String key = iter.next();
            String messageCode = paramValueTypes.get(key);
            // Passing "" as the default means an unknown message code yields an empty label
            // instead of an exception. No arguments are substituted into the message.
            resultMap.put(key, messageSource.getMessage(messageCode, null, "", locale));
        }
        modelAndView.addObject("paramValueTypes", resultMap);
    }

}
