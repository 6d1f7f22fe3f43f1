/*
 * Fills each parameter of the report in the model with its selectable options after the controller
 * has run, and leaves the model alone when it has no "report" entry. It reloads the stored report
 * by the UI report's guid and walks its parameters. For each one it finds the matching UI
 * parameter by guid, builds an ordered code-to-label map, and stores that map on the UI parameter.
 * The map comes from a native SQL query for dynamic lists or from the stored values for basic
 * lists; any other parameter gets an empty map.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.dbaccess.dao.report.ReportDynamicListDao;
import com.valritix.opc.dbaccess.dao.report.RpReportsDao;
import com.valritix.opc.dbaccess.dto.DynamicListElementDTO;
import com.valritix.opc.dbaccess.model.OpcBasicListValues;
import com.valritix.opc.dbaccess.model.OpcBasicLists;
import com.valritix.opc.dbaccess.model.report.RpRepParameters;
import com.valritix.opc.dbaccess.model.report.RpReports;
import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.model.report.UiReportParam;
import com.valritix.opc.ui.service.report.ReportsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

public class BasicDynamicListValuesPopulator extends HandlerInterceptorAdapter {

	@Autowired
	private ReportsService reportsService;

	@Autowired
	private RpReportsDao rpReportsDao;

    @Autowired
    private ReportDynamicListDao reportDynamicListDao;

	@Resource
	protected MessageSource messageSource;

	/**
	 * Runs in a transaction so the report's parameters, lists and list values can be read from the
	 * loaded entities while the loop runs.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional
	public void postHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {

		// The model entry is cast to UiReport, so any other object under "report" fails with a
		// ClassCastException.
		Object repObj = modelAndView.getModelMap().get("report");

		if (repObj != null) {
			UiReport uiReport = (UiReport) repObj;
			Locale locale = RequestContextUtils.getLocale(request);

			RpReports rpReports = rpReportsDao.getById(uiReport.getGuid());
			for (RpRepParameters rpRepParameter : rpReports
					.getRpRepParameterses()) {
				UiReportParam uiReportParam = uiReport.getByParamGuid(rpRepParameter.getGuid());

				// A LinkedHashMap keeps insertion order, so the blank "no option" entry comes
				// first and list items follow in query or collection order; a repeated code
				// overwrites the label but keeps its first position.
				Map<String, String> valuesMap = new LinkedHashMap<String, String>();
				if (rpRepParameter.isDynamicList()) {
                    String dependedParamName = uiReportParam.getDependedParamName();
                    String dependedParamValue = uiReportParam.getDependedParamValue();
                    List<DynamicListElementDTO> elementDTOs = new ArrayList<DynamicListElementDTO>();
                    // The list depends on another parameter only when both its name and value are given
                    if (StringUtils.hasText(dependedParamName) && StringUtils.hasText(dependedParamValue)) {
                        Map<String, String> linkParams = new HashMap();
                        linkParams.put(dependedParamName, dependedParamValue);
                        // The linked query is built with the single name-to-value pair, e.g. a
                        // depended parameter named region with value 7 gives a map holding region
                        // to 7.
                        elementDTOs = reportDynamicListDao.getByNativeSQL(rpRepParameter.getOpcDynamicLists().createNativeSql(true, linkParams));
                    } else {
                        elementDTOs = reportDynamicListDao.getByNativeSQL(rpRepParameter.getOpcDynamicLists().createNativeSql(false, null));
                    }
					
					// An empty or null query result leaves the map empty, so even an optional
					// parameter gets no blank entry in that case.
					if (!CollectionUtils.isEmpty(elementDTOs)) {
						// Optional parameters get an extra entry with an empty-string code whose
						// label is the localized no-option text, or an empty label when that
						// message is missing.
						if (!rpRepParameter.isIsRequired()) {
							valuesMap.put(
									"",
									messageSource.getMessage(
											"opc.page.editContract.select.noOption",
											null, "", locale));
						}
						for (DynamicListElementDTO dynamicListElementDTO : elementDTOs) {
							valuesMap.put(dynamicListElementDTO.getCode(), dynamicListElementDTO.getName());
						}
					}
				}
				else if (rpRepParameter.isBasicList()) {

					OpcBasicLists basicList = rpRepParameter
							.getOpcBasicLists();

					// Unlike the dynamic branch, the blank entry is added here even when the basic
					// list has no values.
					if (!rpRepParameter.isIsRequired()) {
						valuesMap.put(
								"",
								messageSource.getMessage(
										"opc.page.editContract.select.noOption",
										null, "", locale));
					}
					for (OpcBasicListValues opcBasicListValue : basicList
							.getOpcBasicListValueses()) {
						// Keys come from the code in the list value's id, and labels come from the
						// value's name.
						valuesMap.put(opcBasicListValue.getId().getCode(),
								opcBasicListValue.getName());
					}
				}
				
				// A parameter that is neither a dynamic nor a basic list still gets an empty map
				// here, which replaces whatever map it held before.
				uiReportParam.setValuesMap(valuesMap);
				
			}

			
		}

	}

}
