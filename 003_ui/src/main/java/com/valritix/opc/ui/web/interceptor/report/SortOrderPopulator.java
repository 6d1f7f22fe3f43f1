/*
 * Builds localized labels for sort orders and adds them to the view model under "sortOrders". It
 * takes a key-to-message-code map from the service, resolves each code in the request's locale,
 * and stores key to text in the service map's iteration order.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.ui.service.report.SortOrderService;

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

public class SortOrderPopulator extends HandlerInterceptorAdapter {

    @Autowired
    protected SortOrderService sortOrderService;

    @Resource
    protected MessageSource messageSource;

    @Transactional
    public void postHandle(HttpServletRequest request,
                           HttpServletResponse response,
                           Object handler,
                           ModelAndView modelAndView) throws Exception {

        Locale locale = RequestContextUtils.getLocale(request);
        // Capacity 2 is only a sizing hint; any further entries are still kept.
        Map<String, String> resultMap = new LinkedHashMap<String, String>(2);
        Map<String, String> sortOrders = sortOrderService.getSortOrders();
        Set<String> keySet = sortOrders.keySet();
        for (Iterator<String> iter = keySet.iterator(); iter.hasNext(); ) {
            String key = iter.next();
            String messageCode = sortOrders.get(key);
            // An unknown code gives an empty label because of the "" default, so a missing
            // translation shows a blank option rather than failing the page.
            resultMap.put(key, messageSource.getMessage(messageCode, null, "", locale));
        }
        modelAndView.addObject("sortOrders", resultMap);
    }

}
