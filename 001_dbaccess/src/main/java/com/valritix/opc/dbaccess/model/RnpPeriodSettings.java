/*
 * Maps the periodical export settings to a JPA entity keyed by GUID: a delay, an export interval
 * and the timestamp of the last export. The delay and interval are required whole numbers whose
 * unit this mapping does not fix. The last export date has no not-null constraint and may be null.
 */
package com.valritix.opc.dbaccess.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * RnpPeriodSettings entity: the settings of the periodical export (a single row), with the date up
 * to which data has been exported.
 */
@Entity(name = "RNP_PERIOD_SETTINGS")
public class RnpPeriodSettings implements Serializable {

    private String guid;
    private Integer delay;
    /**
     * The property is called interval but maps to the EXPORT_INTERVAL column, so SQL must use that
     * column name while JPQL uses the property name.
     */
    private Integer interval;
    private Date lastExportDate;

    public RnpPeriodSettings() {
    }

    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Column(name = "DELAY", nullable = false, precision = 10, scale = 0)
    public Integer getDelay() {
        return this.delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    @Column(name = "EXPORT_INTERVAL", nullable = false, precision = 10, scale = 0)
    public Integer getInterval() {
        return this.interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    /**
     * Under JPA the length attribute applies only to string columns, so it does not cut the time
     * of day from this TIMESTAMP mapping.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "LAST_EXPORT_DATE", length = 7)
    public Date getLastExportDate() {
        return this.lastExportDate;
    }

    public void setLastExportDate(Date lastExportDate) {
        this.lastExportDate = lastExportDate;
    }
}
