/*
 * JAXB-bound request for one report, read and written through its fields rather than its
 * accessors. Elements appear in XML in the propOrder sequence, header first and signature last;
 * reordering that list changes the wire format.
 */
package com.valritix.schemas.report.service.types.v1;

import com.valritix.schemas.report.service.common.v1.HeaderType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getReportRequestType", propOrder = {
        "requestHeader",
        "reportUUID",
        "reportParameters",
        "format",
        "clientId",
        "subscriptionId",
        "signature"
})
public class GetReportRequestType {

    // Marked required in the schema together with reportUUID and format; the setters still accept
    // null without checking.
    @XmlElement(required = true)
    protected HeaderType requestHeader;
    @XmlElement(required = true)
    protected String reportUUID;
    // Optional, like clientId and subscriptionId; a null field is left out of the XML when
    // marshalling.
    protected ReportParameterListType reportParameters;
    @XmlElement(required = true)
    protected ReportFormat format;
    protected String clientId;
    protected String subscriptionId;
    // Bound to the Signature element of the XML-DSig namespace, not this class's namespace; the
    // capital S must match that schema.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public HeaderType getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(HeaderType value) {
        this.requestHeader = value;
    }

    public String getReportUUID() {
        return reportUUID;
    }

    // Stored as plain text; no UUID format check is made here.
    public void setReportUUID(String value) {
        this.reportUUID = value;
    }

    public ReportParameterListType getReportParameters() {
        return reportParameters;
    }

    public void setReportParameters(ReportParameterListType value) {
        this.reportParameters = value;
    }

    public ReportFormat getFormat() {
        return format;
    }

    public void setFormat(ReportFormat value) {
        this.format = value;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String value) {
        this.subscriptionId = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
