package com.valritix.opc.ui.model.roles;

import com.valritix.opc.ui.model.SearchCriteria;

/**
 * Filter of the reports offered for adding to a role: the report name.
 */
public class AddRoleReportSearchCriteria extends SearchCriteria {

	private String name;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
