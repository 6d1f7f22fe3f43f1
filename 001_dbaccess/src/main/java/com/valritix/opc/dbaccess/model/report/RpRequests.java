/*
 * Maps one logged call to the report service: its type, the request and response texts, timestamps
 * and, once answered, a result code. The row is keyed by the request GUID, which RpHeaders points
 * at through its REQUEST_GUID column, so the header is reached here only through the inverse side.
 * The make methods set the type by its code without loading the lookup row.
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
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Запрос к сервису отчетов: текст запроса и ответа, тип запроса и код результата.
 * Ключ - идентификатор заголовка запроса (headerUUID).
 */
@Entity(name = "RNP_RP_REQUESTS")
public class RpRequests implements Serializable {

    private String guid;
    private RpRequestTypes rpRequestTypes;
    private RpRepErrors rpRepErrors;
    private RpHeaders rpHeaders;
    private Date insertDate;
    /**
     * Unlike insertDate, both createDateTime and updateDate may stay null.
     */
    private Date createDateTime;
    private Date updateDate;
    private String request;
    private String response;

    public RpRequests() {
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
    @JoinColumn(name = "TYPE_CODE", nullable = false)
    public RpRequestTypes getRpRequestTypes() {
        return this.rpRequestTypes;
    }

    public void setRpRequestTypes(RpRequestTypes rpRequestTypes) {
        this.rpRequestTypes = rpRequestTypes;
    }

    /**
     * The result code. It is null until the response is stored.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "STATUS_CODE")
    public RpRepErrors getRpRepErrors() {
        return this.rpRepErrors;
    }

    public void setRpRepErrors(RpRepErrors rpRepErrors) {
        this.rpRepErrors = rpRepErrors;
    }

    /**
     * Inverse side: RpHeaders.rpRequests owns the link.
     */
    @OneToOne(fetch = FetchType.LAZY, mappedBy = "rpRequests")
    public RpHeaders getRpHeaders() {
        return this.rpHeaders;
    }

    public void setRpHeaders(RpHeaders rpHeaders) {
        this.rpHeaders = rpHeaders;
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
    @Column(name = "CREATE_DATE_TIME")
    public Date getCreateDateTime() {
        return this.createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "UPDATE_DATE")
    public Date getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Both texts are large objects and may be null; DataLayerTest saves a request that has
     * neither.
     */
    @Lob
    @Column(name = "REQUEST")
    public String getRequest() {
        return this.request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    @Lob
    @Column(name = "RESPONSE")
    public String getResponse() {
        return this.response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Помечает запрос как запрос на получение списка отчетов
     */
    @Transient
    public void makeGetReportListType() {
        // Sets a new RpRequestTypes that holds only the getReportList code, with a null name and
        // no cascade declared, so it serves only as a reference by code for TYPE_CODE.
        setRpRequestTypes(new RpRequestTypes(RpRequestTypes.GET_REPORT_LIST));
    }

    /**
     * Помечает запрос как запрос на получение отчета
     */
    @Transient
    public void makeGetReportType() {
        // Works like makeGetReportListType but with the getReport code; DataLayerTest calls it
        // before saving requests that processings then point to.
        setRpRequestTypes(new RpRequestTypes(RpRequestTypes.GET_REPORT));
    }
}
