/*
 * Mutable search filter holding a single partner identifier, set and read through its accessors.
 */
package com.valritix.opc.dbaccess.datatypes.outreportsprocessing;

public class OutReportsSearchCriteria {
	String partnerId;
	
	public String getPartnerId() {
		return partnerId;
	}
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}
}
