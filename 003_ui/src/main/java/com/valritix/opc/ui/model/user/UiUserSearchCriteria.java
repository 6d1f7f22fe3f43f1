/*
 * Holds the user-list filter values as plain strings. Every field starts as null, and each setter
 * only stores its argument, so a filter that is never set stays null.
 */
package com.valritix.opc.ui.model.user;

import com.valritix.opc.ui.model.SearchCriteria;

/**
 * Filter of the user list; mapped by name onto the data layer's UserSearchCriteria.
 */
public class UiUserSearchCriteria extends SearchCriteria {

	private String login;
	private String firstName;
	private String lastName;
	private String secondName;
	/**
	 * Role and status are kept as raw strings, and this class does no conversion or checking of
	 * them.
	 */
	private String role;
	private String status;

	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getSecondName() {
		return secondName;
	}
	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
