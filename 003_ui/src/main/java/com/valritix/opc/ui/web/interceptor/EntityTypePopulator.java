/*
 * Adds to the model, as "entityTypes", an ordered map from entity id to entity name, read directly
 * from OpcEntityDao.getAll(). The map is headed by an empty-key "any" entry whose label comes from
 * the MessageSource for the request locale. The empty key lets a filter stand for no restriction
 * on entity type.
 */
package com.valritix.opc.ui.web.interceptor;

import com.valritix.opc.dbaccess.dao.audit.OpcEntityDao;
import com.valritix.opc.dbaccess.model.audit.OpcEntities;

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

public class EntityTypePopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;

    @Autowired
    private OpcEntityDao opcEntityDao;

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);
        List<OpcEntities> opcEntities = opcEntityDao.getAll();
        Map<String, String> result = new LinkedHashMap<String, String>();
        // This uses the same message key as the action filters, so all these lists share one "any"
        // label. An empty string is used when the key is missing.
        result.put("", messageSource.getMessage("opc.page.searchUserLogs.label.any", null, "", locale));
        for (OpcEntities type : opcEntities) {
            result.put(type.getId(), type.getName());
        }
        modelAndView.addObject("entityTypes", result);
    }

}
