/*
 * Adds to the model, as "databaseActions", an ordered map from action code to action name for the
 * database actions that UserActionsService returns. The map is headed by an empty-key "any" entry,
 * so a search filter can leave the action unrestricted. That entry's label comes from the
 * MessageSource in the request locale and falls back to an empty string.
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

public class DataBaseActionsPopulator extends HandlerInterceptorAdapter {
    
    @Resource
    protected MessageSource messageSource;
    
    @Autowired
    private UserActionsService userActionsService;

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);
        List<UserActions> databaseActions = userActionsService.getDatabaseActions();
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("", messageSource.getMessage("opc.page.searchUserLogs.label.any", null, "", locale));
        // Entries follow the order of the service's list. A repeated code keeps its first position
        // but takes the later name.
        for (UserActions type : databaseActions) {
            result.put(type.getCode(), type.getName());
        }
        modelAndView.addObject("databaseActions", result);
    }

}
