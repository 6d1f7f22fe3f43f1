/*
 * Maps one outcome of processing a subscription: which subscription it belongs to, a required
 * result code from the same error lookup that RpRequests uses, and an optional error text. Many
 * result rows can point at one subscription. GetReportTest reads their STATUS_CODE and expects
 * 70000 after a delivery.
 */
package com.valritix.opc.dbaccess.model.report;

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

/**
 * Результат обработки подписки: код результата и текст ошибки.
 */
@Entity(name = "RNP_RP_SUBSCR_RESULTS")
public class RpSubscrResults implements Serializable {

    private String guid;
    /**
     * Loaded lazily, on first access.
     */
    private RpSubscriptions rpSubscriptions;
    private RpRepErrors rpRepErrors;
    private Date insertDate;
    private String errorText;

    public RpSubscrResults() {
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
    @JoinColumn(name = "SUBSCR_GUID", nullable = false)
    public RpSubscriptions getRpSubscriptions() {
        return this.rpSubscriptions;
    }

    public void setRpSubscriptions(RpSubscriptions rpSubscriptions) {
        this.rpSubscriptions = rpSubscriptions;
    }

    /**
     * Unlike the result code on RpRequests, this one is required, so the code must be known before
     * the row is inserted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "STATUS_CODE", nullable = false)
    public RpRepErrors getRpRepErrors() {
        return this.rpRepErrors;
    }

    public void setRpRepErrors(RpRepErrors rpRepErrors) {
        this.rpRepErrors = rpRepErrors;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INSERT_DATE", nullable = false)
    public Date getInsertDate() {
        return this.insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    /**
     * Stored as a large object and left null when there is no error text.
     */
    @Lob
    @Column(name = "ERROR_TEXT")
    public String getErrorText() {
        return this.errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
