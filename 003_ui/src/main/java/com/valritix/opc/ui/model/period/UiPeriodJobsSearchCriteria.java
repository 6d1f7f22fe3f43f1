package com.valritix.opc.ui.model.period;

import com.valritix.opc.ui.model.SearchCriteria;

/**
 * Filter of the period jobs list: insert date range as dd.MM.yyyy strings.
 */
public class UiPeriodJobsSearchCriteria extends SearchCriteria {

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
