/*
 * Carries one report order of the user for display: its GUID, report name, status code, output
 * format, result URL, insert and end dates, and error text. It is plain state with no logic of its
 * own.
 */
package com.valritix.opc.ui.model.report;

import java.util.Date;

/**
 * A report order of the user: report name, status code, format, URL of the result, dates and the
 * error text.
 */
public class UiProcessing {

    private String guid;
    private String reportName;
    private String status;
    private String format;
    /**
     * The URL is kept as plain text, and nothing here checks its form.
     */
    private String reportUrl;
    /**
     * Both Date fields store and return the caller's own instances without copying, so changing a
     * returned Date changes this object too.
     */
    private Date insertDate;
    private Date endDate;
    private String textError;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getTextError() {
        return textError;
    }

    public void setTextError(String textError) {
        this.textError = textError;
    }
}
