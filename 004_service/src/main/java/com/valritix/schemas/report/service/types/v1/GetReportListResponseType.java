/*
 * Holds the body of a getReportList answer for JAXB: two headers, a ReportListResponseResultType
 * with the outcome and the reports, and an optional XML signature, written in the element order
 * set by propOrder.
 */
package com.valritix.schemas.report.service.types.v1;

import com.valritix.schemas.report.service.common.v1.HeaderType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * FIELD access makes JAXB read and write the fields directly, so the getters and setters below are
 * plain accessors with no part in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getReportListResponseType", propOrder = {
        "requestHeader",
        "responseHeader",
        "responseResult",
        "signature"
})
public class GetReportListResponseType {

    // required only shapes the schema; the marshaller does not check it, so a null header is
    // simply left out and only schema validation rejects the message.
    @XmlElement(required = true)
    protected HeaderType requestHeader;
    @XmlElement(required = true)
    protected HeaderType responseHeader;
    @XmlElement(required = true)
    protected ReportListResponseResultType responseResult;
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public HeaderType getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(HeaderType value) {
        this.requestHeader = value;
    }

    public HeaderType getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(HeaderType value) {
        this.responseHeader = value;
    }

    public ReportListResponseResultType getResponseResult() {
        return responseResult;
    }

    public void setResponseResult(ReportListResponseResultType value) {
        this.responseResult = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
