package com.valritix.opc.ui.model.userlogs;

import com.valritix.opc.ui.model.SearchCriteria;

/**
 * Filter of the user action log: date range as dd.MM.yyyy strings.
 */
public class UiUserLogsSearchCriteria extends SearchCriteria {

	private String dateFrom;
	private String dateTo;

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
}
