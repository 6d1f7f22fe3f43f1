/*
 * Holds the filters of a user search in a plain mutable bean: the login, the parts of the name,
 * the role and the status, plus arrays of user GUIDs and role codes to leave out. No field is
 * checked or normalised here.
 */
package com.valritix.opc.dbaccess.datatypes;

/**
 * Filters of the user search. Blank values are not applied.
 */
public class UserSearchCriteria {

    private String login;
    private String firstName;
    private String lastName;
    private String secondName;
    private String role;
    private String status;
    /**
     * The getter returns, and the setter keeps, the array itself rather than a copy, so later
     * changes to the caller's array show up in the criteria.
     */
    private String[] excludedGuids;
    /**
     * Kept by reference in the same way as excludedGuids.
     */
    private String[] excludedRoles;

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

    public String[] getExcludedGuids() {
        return excludedGuids;
    }

    public void setExcludedGuids(String[] excludedGuids) {
        this.excludedGuids = excludedGuids;
    }

    public String[] getExcludedRoles() {
        return excludedRoles;
    }

    public void setExcludedRoles(String[] excludedRoles) {
        this.excludedRoles = excludedRoles;
    }
}
