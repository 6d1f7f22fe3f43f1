/*
 * Report output format enum with one constant, EXCEL; XML text equals the constant name, and
 * fromValue rejects anything else.
 */
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ReportFormat")
@XmlEnum
public enum ReportFormat {

    EXCEL;

    public String value() {
        return name();
    }

    public static ReportFormat fromValue(String v) {
        return valueOf(v);
    }

}
