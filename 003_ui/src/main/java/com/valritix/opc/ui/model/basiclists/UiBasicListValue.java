package com.valritix.opc.ui.model.basiclists;

/**
 * A value of a basic list: its list GUID, code and name.
 */
public class UiBasicListValue {

	private String listGuid;
	private String code;
	private String name;

	public String getListGuid() {
		return listGuid;
	}
	public void setListGuid(String listGuid) {
		this.listGuid = listGuid;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
