package com.valritix.opc.ui.model.user;

import java.io.Serializable;

/**
 * A user as the screens and the security layer see it. Role and status are the codes of the
 * user's role and status; password holds the stored hash when read from the database and the
 * entered text when bound from a form. Held in the HTTP session inside SecurityUser.
 */
public class UiUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String guid;
    private String login;
    private String password;
    private String role;
    private String status;
    private String firstName;
    private String lastName;
    private String secondName;

    // The user table links no provider, merchant or partner, so these stay null.
    private String providerGuid;
    private String providerName;
    private String merchantId;
    private String merchantName;
    private String partnerId;
    private String partnerName;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getProviderGuid() {
        return providerGuid;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

}
