/*
 * Two-value result code of a ping, mapped to XML by constant name; fromValue throws
 * IllegalArgumentException on unknown text.
 */
package com.valritix.schemas.report.service.common.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PingResultCode")
@XmlEnum
public enum PingResultCode {

    OK,
    ERR;

    public String value() {
        return name();
    }

    public static PingResultCode fromValue(String v) {
        return valueOf(v);
    }

}
