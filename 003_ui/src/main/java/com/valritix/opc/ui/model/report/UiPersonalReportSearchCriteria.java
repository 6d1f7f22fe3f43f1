package com.valritix.opc.ui.model.report;

import com.valritix.opc.ui.model.SearchCriteria;

/**
 * Filter of the personal reports list: report name, status code, format, insert date range
 * (dd.MM.yyyy strings) and the role of the current user.
 */
public class UiPersonalReportSearchCriteria extends SearchCriteria {

	private String name;
	private String status;
	private String format;
	private String dateFrom;
	private String dateTo;
	private String userRole;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getDateFrom() {
		return dateFrom;
	}
	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}
	public String getDateTo() {
		return dateTo;
	}
	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}
	public String getUserRole() {
		return userRole;
	}
	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}
}
