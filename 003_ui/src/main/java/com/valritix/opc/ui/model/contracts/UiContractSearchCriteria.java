/*
 * Holds the contract filters that a search submits, on top of whatever the SearchCriteria base
 * class keeps. Every filter is a plain string with a getter and setter, and the class itself does
 * no parsing or checking.
 */
package com.valritix.opc.ui.model.contracts;

import com.valritix.opc.ui.model.SearchCriteria;

public class UiContractSearchCriteria extends SearchCriteria {
    
    /**
     * Each field stays null until its setter is called.
     */
    private String regNumber;    
    /**
     * The sign date is stored as text rather than a date type, so its format is whatever the
     * caller supplies and nothing here converts it.
     */
    private String signDate;
    private String clientGuid;
    private String tariffPlan;
    private String service;
    private String status;
    private String spGuid;
    
    public String getRegNumber() {
        return regNumber;
    }
    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }
    public String getSignDate() {
        return signDate;
    }
    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }
    public String getClientGuid() {
        return clientGuid;
    }
    public void setClientGuid(String clientGuid) {
        this.clientGuid = clientGuid;
    }
    public String getTariffPlan() {
        return tariffPlan;
    }
    public void setTariffPlan(String tariffPlan) {
        this.tariffPlan = tariffPlan;
    }
    public String getService() {
        return service;
    }
    public void setService(String service) {
        this.service = service;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getSpGuid() {
        return spGuid;
    }
    public void setSpGuid(String spGuid) {
        this.spGuid = spGuid;
    }
    
}
