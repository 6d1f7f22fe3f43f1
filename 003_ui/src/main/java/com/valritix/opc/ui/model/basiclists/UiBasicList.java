/*
 * Holds a basic list's GUID, name and number of values for display; valuesCount is a primitive
 * int, so an unset count reads as 0.
 */
package com.valritix.opc.ui.model.basiclists;

/**
 * A basic list (справочник) with the number of its values.
 */
public class UiBasicList {

	private String guid;
	private String name;
	private int valuesCount;

	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getValuesCount() {
		return valuesCount;
	}
	public void setValuesCount(int valuesCount) {
		this.valuesCount = valuesCount;
	}
}
