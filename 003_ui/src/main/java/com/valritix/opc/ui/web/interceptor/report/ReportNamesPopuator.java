/*
 * Loads all report names from the database on each request and exposes them to the view as
 * "reportNames", a map that uses each name as both key and label.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.dbaccess.dao.report.RpReportsDao;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class ReportNamesPopuator extends HandlerInterceptorAdapter {

	@Autowired
	private RpReportsDao reportsDao;

	@Override
	@Transactional(readOnly=true)
	public void postHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {

		List<String> allReportNames = reportsDao.listNames();
		// A TreeMap sorts the names in natural String order and collapses duplicate names into one
		// entry; an empty list yields an empty map.
		Map<String, String> reportNames = new TreeMap<String, String>();
		for (String reportName : allReportNames) {
			reportNames.put(reportName, reportName);
		}
		modelAndView.addObject("reportNames", reportNames);
	}

}
