/*
 * Extends SearchCriteria with one more filter, a user GUID, kept as a package-visible string with
 * plain accessors.
 */
package com.valritix.opc.ui.model.report;

import com.valritix.opc.ui.model.SearchCriteria;

public class UiOutReportSearchCriteria extends SearchCriteria {
	String userGuid;

	public String getUserGuid() {
		return userGuid;
	}
	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}
}
