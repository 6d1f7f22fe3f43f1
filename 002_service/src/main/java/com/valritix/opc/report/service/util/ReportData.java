/*
 * Plain holder bundling what one report run needs: the Jasper parameter map, a processing GUID,
 * the output file path and the URL returned to the caller. It does no validation or copying.
 */
package com.valritix.opc.report.service.util;

import java.util.Map;

public class ReportData {
	private Map<String, Object> paramsJasper;
	private String reportProcessingGuid;
	private String reportFilePath;
	private String responseURL;

	public ReportData() {
	}

	/**
	 * Stores the map reference as given, so later changes to that map by the caller show up here;
	 * the no-arg constructor leaves all four fields null.
	 */
	public ReportData(Map<String, Object> paramsJasper, String reportProcessingGuid, String reportFilePath, String responseURL) {
		this.paramsJasper = paramsJasper;
		this.reportProcessingGuid = reportProcessingGuid;
		this.reportFilePath = reportFilePath;
		this.responseURL = responseURL;
	}

	public Map<String, Object> getParamsJasper() {
		return paramsJasper;
	}

	public void setParamsJasper(Map<String, Object> paramsJasper) {
		this.paramsJasper = paramsJasper;
	}

	public String getReportProcessingGuid() {
		return reportProcessingGuid;
	}

	public void setReportProcessingGuid(String reportProcessingGuid) {
		this.reportProcessingGuid = reportProcessingGuid;
	}

	public String getReportFilePath() {
		return reportFilePath;
	}

	public void setReportFilePath(String reportFilePath) {
		this.reportFilePath = reportFilePath;
	}

	public String getResponseURL() {
		return responseURL;
	}

	public void setResponseURL(String responseURL) {
		this.responseURL = responseURL;
	}
}
