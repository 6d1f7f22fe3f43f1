/*
 * Loads report settings once at startup and keeps them for other report code: a URL prefix and a
 * working-directory prefix read from the system properties store, plus a map from report format
 * value to file extension. Getters hand out these cached values, and setters let callers replace
 * them after startup.
 */
package com.valritix.opc.report.service.util;

import com.valritix.opc.dbaccess.dao.SystemPropertiesDao;
import com.valritix.opc.report.service.operation.GetReportOperation;
import com.valritix.schemas.report.service.types.v1.ReportFormat;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ReportCommonUtil {

	private final static Logger logger = LoggerFactory.getLogger(GetReportOperation.class);

	@Autowired
	private SystemPropertiesDao systemPropertiesDao;

	private String REPORT_URL_PREFIX;
	private String REPORT_DIRECTORY_PREFIX;
	private Map<String, String> formatTypes;

	/**
	 * Runs once after dependency injection, so systemPropertiesDao is already set; values read
	 * here are not refreshed if the stored properties change later.
	 */
	@PostConstruct
	@Transactional
	public void init() {
		// Only EXCEL is mapped, to "xlsx"; a lookup for any other format value gets null from this
		// map.
		formatTypes = new HashMap<String, String>();
		formatTypes.put(ReportFormat.EXCEL.value(), "xlsx");

		//Загружаем значения УРЛ для репортов
		REPORT_URL_PREFIX = systemPropertiesDao.getById("report.url.prefix").getValue();
		//Загружаем значение рабочей директории для отчетов
		REPORT_DIRECTORY_PREFIX = systemPropertiesDao.getById("report.directory.prefix").getValue();
	}

	public String getREPORT_URL_PREFIX() {
		return REPORT_URL_PREFIX;
	}

	public void setREPORT_URL_PREFIX(String REPORT_URL_PREFIX) {
		this.REPORT_URL_PREFIX = REPORT_URL_PREFIX;
	}

	public String getREPORT_DIRECTORY_PREFIX() {
		return REPORT_DIRECTORY_PREFIX;
	}

	public void setREPORT_DIRECTORY_PREFIX(String REPORT_DIRECTORY_PREFIX) {
		this.REPORT_DIRECTORY_PREFIX = REPORT_DIRECTORY_PREFIX;
	}

	public Map<String, String> getFormatTypes() {
		return formatTypes;
	}

	public void setFormatTypes(Map<String, String> formatTypes) {
		this.formatTypes = formatTypes;
	}
}
