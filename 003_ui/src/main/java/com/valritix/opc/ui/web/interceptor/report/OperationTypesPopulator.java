/*
 * Adds the full list of operation types to the view model under "operationTypes", as a map from
 * code to name. It runs in postHandle, after the controller has returned, so it fills a model that
 * the controller built without the controller loading the list itself.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.dbaccess.model.OpcClOperationTypes;
import com.valritix.opc.ui.service.report.OperationTypesService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class OperationTypesPopulator extends HandlerInterceptorAdapter {

    @Autowired
    protected OperationTypesService operationTypesService;

    @SuppressWarnings("unchecked")
    @Transactional
    public void postHandle(HttpServletRequest request,
                           HttpServletResponse response,
                           Object handler,
                           ModelAndView modelAndView) throws Exception {

        // A LinkedHashMap keeps the order in which the service returned the types. A repeated code
        // keeps its first position but takes the last name.
        Map<String, String> resultMap = new LinkedHashMap<String, String>();
        //Получаем список всех типов операций
        List<OpcClOperationTypes> list = operationTypesService.getAll();

        for (OpcClOperationTypes o : list)
            resultMap.put(o.getCode(), o.getName());

        // An empty list still puts an empty map under the key.
        modelAndView.addObject("operationTypes", resultMap);
    }

}
