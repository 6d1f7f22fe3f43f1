package com.valritix.opc.ui.model.report;

import com.valritix.opc.ui.model.SearchCriteria;

/**
 * Filter of the report lists: name and active flag (null means any).
 */
public class UiAdminReportSearchCriteria extends SearchCriteria {

	private String name;
	private Boolean active;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Boolean getActive() {
		return active;
	}
	public void setActive(Boolean active) {
		this.active = active;
	}
}
