/*
 * Maps a row of RNP_RP_HEADERS that ties one stored report-service request to the partner that
 * sent it. The header owns the one-to-one link through its unique, not-null REQUEST_GUID column,
 * so each request has at most one header, while RpRequests.getRpHeaders only reads that link back.
 * Because @Id sits on a getter, JPA uses property access, so the mapping reads and writes the
 * values through these getters and setters.
 */
package com.valritix.opc.dbaccess.model.report;

import com.valritix.opc.dbaccess.model.Partners;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Заголовок запроса к сервису отчетов: отправитель (партнер) и запрос.
 */
@Entity(name = "RNP_RP_HEADERS")
public class RpHeaders implements Serializable {

    private String guid;
    private Partners partners;
    private RpRequests rpRequests;
    private Date insertDate;

    public RpHeaders() {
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
     * Many headers may share one partner, and the partner is loaded lazily, on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "PARTNER_ID", nullable = false)
    public Partners getPartners() {
        return this.partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "REQUEST_GUID", nullable = false, unique = true)
    public RpRequests getRpRequests() {
        return this.rpRequests;
    }

    public void setRpRequests(RpRequests rpRequests) {
        this.rpRequests = rpRequests;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INSERT_DATE", nullable = false)
    public Date getInsertDate() {
        return this.insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }
}
