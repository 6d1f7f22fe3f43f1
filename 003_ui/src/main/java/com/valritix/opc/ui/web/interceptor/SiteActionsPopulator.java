/*
 * Adds to the model, as "siteActions", an ordered map from action code to action name for the site
 * actions that UserActionsService supplies, preceded by an empty-key "any" entry. It mirrors the
 * database-actions populator and differs only in the service call and the attribute name, so one
 * page can carry both lists.
 */
package com.valritix.opc.ui.web.interceptor;

import com.valritix.opc.dbaccess.model.audit.UserActions;
import com.valritix.opc.ui.service.UserActionsService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

public class SiteActionsPopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;

    @Autowired
    private UserActionsService userActionsService;

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);
        List<UserActions> siteActions = userActionsService.getSiteActions();
        Map<String, String> result = new LinkedHashMap<String, String>();
        // The empty key stands for no chosen action. Its label falls back to an empty string if
        // the message key is missing.
        result.put("", messageSource.getMessage("opc.page.searchUserLogs.label.any", null, "", locale));
        for (UserActions type : siteActions) {
            result.put(type.getCode(), type.getName());
        }
        modelAndView.addObject("siteActions", result);
    }

}
