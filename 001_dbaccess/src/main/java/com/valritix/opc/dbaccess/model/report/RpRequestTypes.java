/*
 * Maps the RNP_RP_REQUEST_TYPES lookup, keyed by a code of up to 30 characters, and names the two
 * codes that RpRequests assigns through its make methods.
 */
package com.valritix.opc.dbaccess.model.report;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Справочник типов запросов к сервису отчетов
 */
@Entity(name = "RNP_RP_REQUEST_TYPES")
public class RpRequestTypes implements Serializable {

    /** Запрос на получение списка отчетов */
    public static final String GET_REPORT_LIST = "getReportList";
    /** Запрос на получение отчета */
    public static final String GET_REPORT = "getReport";

    private String code;
    private String name;

    public RpRequestTypes() {
    }

    /**
     * Sets only the key and leaves the not-null NAME empty; RpRequests uses such an instance as a
     * reference by code to a type row.
     */
    public RpRequestTypes(String code) {
        this.code = code;
    }

    @Id
    @Column(name = "CODE", unique = true, nullable = false, length = 30)
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "NAME", nullable = false)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
