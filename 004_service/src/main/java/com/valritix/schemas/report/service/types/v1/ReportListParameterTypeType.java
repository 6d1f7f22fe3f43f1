package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of a report parameter: code is one of Date, Number, String, Counter, Boolean, ArrayNumber,
 * ArrayString, IntervalDate, IntervalNumber. For the interval types the names of the report
 * parameters that receive the interval's start and end are given too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportListParameterTypeType", propOrder = {
        "code",
        "intervalFromName",
        "intervalToName"
})
public class ReportListParameterTypeType {

    @XmlElement(required = true)
    protected String code;
    protected String intervalFromName;
    protected String intervalToName;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getIntervalFromName() {
        return intervalFromName;
    }

    public void setIntervalFromName(String value) {
        this.intervalFromName = value;
    }

    public String getIntervalToName() {
        return intervalToName;
    }

    public void setIntervalToName(String value) {
        this.intervalToName = value;
    }

}
