package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * reports is left out when the result is an error or the requested block holds no report.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportListResponseResultType", propOrder = {
        "result",
        "reports"
})
public class ReportListResponseResultType {

    @XmlElement(required = true)
    protected ResultType result;
    protected ReportListType reports;

    public ResultType getResult() {
        return result;
    }

    public void setResult(ResultType value) {
        this.result = value;
    }

    public ReportListType getReports() {
        return reports;
    }

    public void setReports(ReportListType value) {
        this.reports = value;
    }

}
