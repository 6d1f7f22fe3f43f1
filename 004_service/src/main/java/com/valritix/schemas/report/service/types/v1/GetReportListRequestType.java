/*
 * Binds the report list request: a required header, then the block number, then an optional XML
 * Signature element, in that order. With field access JAXB reads and writes the fields directly.
 */
package com.valritix.schemas.report.service.types.v1;

import com.valritix.schemas.report.service.common.v1.HeaderType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * blockNumber is the 1-based number of the block (page) of active reports to return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getReportListRequestType", propOrder = {
        "requestHeader",
        "blockNumber",
        "signature"
})
public class GetReportListRequestType {

    @XmlElement(required = true)
    protected HeaderType requestHeader;
    // Primitive int, so the schema treats the element as required; if it is absent on unmarshal,
    // the field stays at 0 rather than null.
    protected int blockNumber;
    // Taken from the XML-DSig namespace, not this package's namespace, and optional because
    // required is not set.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public HeaderType getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(HeaderType value) {
        this.requestHeader = value;
    }

    public int getBlockNumber() {
        return blockNumber;
    }

    public void setBlockNumber(int value) {
        this.blockNumber = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
