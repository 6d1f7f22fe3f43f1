/*
 * Lists the names of the parameters defined for one report and adds them to the view model as
 * "uiReportParams", for building conditions. It acts only when the controller put a "reportGuid"
 * into the model. It reads the parameter being edited from the "reportParam" attribute so that it
 * can drop that name from the list.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.ui.model.report.UiReportParam;
import com.valritix.opc.ui.service.report.ReportParamsService;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * @Interceptor
 * Добавляет список названий параметров для составления условий в указанном отчете в инфраструктуре
 * @see ReportParamsService#getReportParams(String)
 *
 */
public class ReportParamNamesPopulator extends HandlerInterceptorAdapter {

    @Autowired
    protected ReportParamsService reportParamsService;

    @Transactional
    public void postHandle(HttpServletRequest request,
                           HttpServletResponse response,
                           Object handler,
                           ModelAndView modelAndView) throws Exception {
        // The edited parameter (model "reportParam") is left out, so it cannot depend on itself. A
        // new parameter has no name yet, and then nothing is excluded.
        UiReportParam edited = (UiReportParam) modelAndView.getModelMap().get("reportParam");
        // If there is no "reportParam" attribute, or its name is null, editedName stays null and
        // the comparison below matches no parameter.
        String editedName = edited == null ? null : edited.getName();
        Map<String, Object> model = modelAndView.getModel();
        String reportGuid = (String) model.get("reportGuid");
        // Without a report id nothing is added, so the view must cope with a missing
        // "uiReportParams" attribute.
        if (reportGuid != null) {
            Map<String, String> resultMap = new LinkedHashMap<String, String>();
            List<UiReportParam> reportParams = reportParamsService.getReportParams(reportGuid);
            for (Iterator<UiReportParam> iter = reportParams.iterator(); iter.hasNext(); ) {
                UiReportParam reportParam = iter.next();
                String name = reportParam.getName();
                if(!name.equals(editedName)) {
                    // Key and value are both the name, so the view shows and submits the same
                    // text. For example, parameters A, B and C while editing B give {A=A, C=C}.
                    resultMap.put(name, reportParam.getName());
                }
            }
            modelAndView.addObject("uiReportParams", resultMap);
        }
    }
}
