package com.valritix.schemas.report.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Detail of a SOAP fault: the numeric error code as text and the error's name. Also a root element,
 * so that a fault raised before the operation is known (receive phase, unknown SOAPAction) still
 * gets its detail written.
 */
@XmlRootElement(name = "fault")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FaultType", propOrder = {
        "errorCode",
        "errorName"
})
public class FaultType {

    @XmlElement(required = true)
    protected String errorCode;
    @XmlElement(required = true)
    protected String errorName;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String value) {
        this.errorName = value;
    }

}
