package com.valritix.opc.ui.model;

/**
 * Form of an export task: the period (dates as dd.MM.yyyy strings) and an optional provider GUID.
 */
public class ExportTask {

	private String startDate;
	private String endDate;
	private String provider;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

}
