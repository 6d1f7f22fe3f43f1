/*
 * A serializable holder for a single report GUID, with only a getter and setter.
 */
package com.valritix.opc.ui.model.report;

import java.io.Serializable;

public class UiUserReport implements Serializable {

	private String reportGuid;

	public String getReportGuid() {
		return reportGuid;
	}

	public void setReportGuid(String reportGuid) {
		this.reportGuid = reportGuid;
	}

}
