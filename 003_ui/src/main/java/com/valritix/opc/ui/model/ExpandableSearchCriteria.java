/*
 * Search criteria with an expand flag that starts as true until a setter changes it.
 */
package com.valritix.opc.ui.model;

public class ExpandableSearchCriteria extends SearchCriteria {
	
	private Boolean expandFlag = true;
	
	public Boolean getExpandFlag() {
		return expandFlag;
	}
	
	public void setExpandFlag(Boolean expandFlag) {
		this.expandFlag = expandFlag;
	}
	
}
