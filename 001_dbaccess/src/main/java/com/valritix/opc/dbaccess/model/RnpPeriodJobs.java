/*
 * Maps one periodical export job to a JPA entity keyed by a 36-character GUID. It stores the
 * insert timestamp and the texts of the last request and the last response. Both texts are large
 * objects with no not-null constraint, so either may be null.
 */
package com.valritix.opc.dbaccess.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * RnpPeriodJobs entity: one periodical export job with the last request sent for it and the last
 * response received.
 */
@Entity(name = "RNP_PERIOD_JOBS")
public class RnpPeriodJobs implements Serializable {

    private String guid;
    private Date insertDate;
    private String lastRequest;
    private String lastResponse;

    public RnpPeriodJobs() {
    }

    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * TemporalType.TIMESTAMP keeps the time of day as well as the date, unlike TemporalType.DATE.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INSERT_DATE", nullable = false)
    public Date getInsertDate() {
        return this.insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    /**
     * Lob maps the string to a character large object, so long XML text is not limited by an
     * ordinary column length.
     */
    @Lob
    @Column(name = "LAST_REQUEST")
    public String getLastRequest() {
        return this.lastRequest;
    }

    public void setLastRequest(String lastRequest) {
        this.lastRequest = lastRequest;
    }

    @Lob
    @Column(name = "LAST_RESPONSE")
    public String getLastResponse() {
        return this.lastResponse;
    }

    public void setLastResponse(String lastResponse) {
        this.lastResponse = lastResponse;
    }
}
