/*
 * Removes session attributes on ordinary page requests unless the requested path is configured to
 * keep them. The constructor trims the configured names and gathers them into one set. preHandle
 * then subtracts the names listed for the current path and removes the rest from the session.
 * Requests whose path contains "ajax/" leave the session untouched.
 */
package com.valritix.opc.ui.web.interceptor.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class SearchCriteriaCleaner extends HandlerInterceptorAdapter{


    private Map<String, List<String>> urlToAttributeUsageMap;
    /**
     * Holds every attribute name from all paths. Each request works on a copy, so this set is not
     * changed after construction.
     */
    private Set<String> handledSessionAttributes = new HashSet<String>();

    public SearchCriteriaCleaner(Map<String, List<String>> urlToAttributeUsageMap) {
        for (String key : urlToAttributeUsageMap.keySet()) {
            List<String> valuesList = urlToAttributeUsageMap.get(key);
            List<String> cleansedValuedList = new ArrayList<String>();
            for (String value : valuesList) {
                cleansedValuedList.add(value.trim());
            }
            // Replaces the list contents in place, so the caller's lists end up trimmed and must
            // be mutable.
            valuesList.clear();
            valuesList.addAll(cleansedValuedList);
        }
        this.urlToAttributeUsageMap = urlToAttributeUsageMap;
        for (String url : urlToAttributeUsageMap.keySet()) {
            for (String handledSessionAttribute : urlToAttributeUsageMap.get(url)) {
                handledSessionAttributes.add(handledSessionAttribute);
            }
        }
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        HttpSession session = request.getSession();
        if (session == null) return true;
        // This is the path after the context path, without the query string, and it must match a
        // map key exactly. For example, "/app/jobs" under context "/app" gives "/jobs".
        String url = request.getRequestURI().substring(request.getContextPath().length());

        if (!url.contains("ajax/")) {

            Set<String> sessionAttributesToClean = new HashSet<String>(handledSessionAttributes);
            List<String> sessionAttributesToLeave = urlToAttributeUsageMap.get(url);
            if (sessionAttributesToLeave == null) {
                sessionAttributesToLeave = new ArrayList<String>();
            }
            // For example, if the handled names are a, b and c and the path lists only a, then b
            // and c are removed. A path with no entry removes all three.
            sessionAttributesToClean.removeAll(sessionAttributesToLeave);
            for (String sessionAttributeToClean : sessionAttributesToClean) {
                session.removeAttribute(sessionAttributeToClean);
            }

        }
        return super.preHandle(request, response, handler);
    }
}
