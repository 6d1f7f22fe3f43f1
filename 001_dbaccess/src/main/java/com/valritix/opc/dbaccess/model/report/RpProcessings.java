/*
 * Maps one processing record for a report request. It links a required request, user, report and
 * status entry from RNP_RP_REP_ERRORS, plus an optional subscription. It stores the output format,
 * report URL and insert time, and later an end time and error text. The status is an RpRepErrors
 * reference joined on STATUS_CODE, so the three status helpers replace it with a new instance
 * carrying only a code constant. Mapping goes through the getters, because @Id is on getGuid.
 */
package com.valritix.opc.dbaccess.model.report;

import com.valritix.opc.dbaccess.model.Users;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Хранит данные об обработке непериодических и автоматических периодических запросов
 * Также хранит ссылку на сформированный отчет для любых отчетов (из любой схемы).
 * Таблица относится к Витрине автоматических запросов/подписок
 * 
 */
@Entity(name = "RNP_RP_PROCESSINGS")
public class RpProcessings implements Serializable {

    private String guid;
    private RpRequests rpRequests;
    private Users opcUsers;
    private RpRepErrors rpRepErrors;
    private RpReports rpReports;
    private RpSubscriptions rpSubscriptions;
    private String format;
    private String reportUrl;
    private Date insertDate;
    private Date endDate;
    private String textError;

    public RpProcessings() {
    }    

    /**
     * Leaves endDate, textError and rpSubscriptions null; every argument given here feeds a column
     * mapped as not null, so none should be null when the row is saved.
     */
    public RpProcessings(String guid, RpRequests rpRequests, Users opcUsers, RpRepErrors rpRepErrors, RpReports rpReports, String format, String reportUrl, Date insertDate) {
        this.guid = guid;
        this.rpRequests = rpRequests;
        this.opcUsers = opcUsers;
        this.rpRepErrors = rpRepErrors;
        this.rpReports = rpReports;
        this.format = format;
        this.reportUrl = reportUrl;
        this.insertDate = insertDate;
    }

    /**
     * Same as the eight-argument form plus end time and error text; only the subscription stays
     * null, which its join column allows.
     */
    public RpProcessings(String guid, RpRequests rpRequests, Users opcUsers, RpRepErrors rpRepErrors, RpReports rpReports, 
                            String format, String reportUrl, Date insertDate, Date endDate, String textError) {
        this.guid = guid;
        this.rpRequests = rpRequests;
        this.opcUsers = opcUsers;
        this.rpRepErrors = rpRepErrors;
        this.rpReports = rpReports;
        this.format = format;
        this.reportUrl = reportUrl;
        this.insertDate = insertDate;
        this.endDate = endDate;
        this.textError = textError;
    }

    @Id
    
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="REQUEST_GUID", nullable = false)    
    public RpRequests getRpRequests() {
        return this.rpRequests;
    }

    public void setRpRequests(RpRequests rpRequests) {
        this.rpRequests = rpRequests;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="USER_GUID", nullable = false)    
    public Users getOpcUsers() {
        return this.opcUsers;
    }

    public void setOpcUsers(Users opcUsers) {
        this.opcUsers = opcUsers;
    }

    /**
     * Joined on the error code itself: STATUS_CODE stores the code of the referenced RpRepErrors,
     * for example 0 after setSucessStatus or 80002 after setErrorStatus.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="STATUS_CODE", nullable = false)    
    public RpRepErrors getRpRepErrors() {
        return this.rpRepErrors;
    }

    public void setRpRepErrors(RpRepErrors rpRepErrors) {
        this.rpRepErrors = rpRepErrors;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="REPORT_GUID", nullable = false)    
    public RpReports getRpReports() {
        return this.rpReports;
    }

    public void setRpReports(RpReports rpReports) {
        this.rpReports = rpReports;
    }

    /**
     * The only optional reference; records not tied to a subscription leave SUBSCRIPTION_GUID
     * null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="SUBSCRIPTION_GUID", nullable = true)    
    public RpSubscriptions getRpSubscriptions() {
        return this.rpSubscriptions;
    }

    public void setRpSubscriptions(RpSubscriptions rpSubscriptions) {
        this.rpSubscriptions = rpSubscriptions;
    }   
    
    

    @Column(name = "FORMAT", nullable = false, length = 10)
    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Required and up to 500 characters, so the URL must be known before the record is first
     * saved.
     */
    @Column(name = "REPORT_URL", nullable = false, length = 500)
    public String getReportUrl() {
        return this.reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INSERT_DATE", nullable = false)
    public Date getInsertDate() {
        return this.insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    @Temporal(TemporalType.TIMESTAMP)    
    @Column(name = "END_DATE")
    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Stored as a large object, so the mapping puts no length limit on the error text.
     */
    @Lob
    @Column(name = "TEXT_ERROR")
    public String getTextError() {
        return this.textError;
    }

    public void setTextError(String textError) {
        this.textError = textError;
    }
    
    /**
     * Создает RpRepErrors для обозначения успешности формирования
     */
    @Transient
    public void setSucessStatus(){
        // Uses the general code 0, not GENERATED (80000); the new instance holds only the code,
        // with text and description null.
        setRpRepErrors(new RpRepErrors(RpRepErrors.SUCCESS));
    }
    
    /**
     * Sets code 80001 the same way, replacing any earlier status reference.
     */
    @Transient
    public void setInProcessiongStatus(){
        setRpRepErrors(new RpRepErrors(RpRepErrors.IN_PROCESSING));
    }
    
    /**
     * Sets code 80002 the same way; textError is left unchanged, so an error message must be set
     * separately.
     */
    @Transient
    public void setErrorStatus(){
        setRpRepErrors(new RpRepErrors(RpRepErrors.ERROR));
    }
}
