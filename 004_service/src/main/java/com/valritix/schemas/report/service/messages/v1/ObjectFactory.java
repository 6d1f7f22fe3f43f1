/*
 * Registers the global XML elements of the messages namespace with JAXB and wraps payload objects
 * in them for marshalling. Each create method pairs one element name with its Java type: the four
 * report request and response types and the PingResultCode enum. The QName constants and the
 * @XmlElementDecl annotations must name the same element, since the annotation drives reading
 * while the QName in the JAXBElement sets the name written out. These element names are the ones
 * ReportServiceInterface binds as bare message parts.
 */
package com.valritix.schemas.report.service.messages.v1;

import com.valritix.schemas.report.service.common.v1.PingResultCode;
import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _GetReportRequest_QNAME = new QName("http://schemas.valritix.com/report/service/messages/v1", "getReportRequest");
    private final static QName _GetReportListRequest_QNAME = new QName("http://schemas.valritix.com/report/service/messages/v1", "getReportListRequest");
    private final static QName _GetReportListResponse_QNAME = new QName("http://schemas.valritix.com/report/service/messages/v1", "getReportListResponse");
    private final static QName _GetReportResponse_QNAME = new QName("http://schemas.valritix.com/report/service/messages/v1", "getReportResponse");
    private final static QName _PingResponse_QNAME = new QName("http://schemas.valritix.com/report/service/messages/v1", "pingResponse");

    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/messages/v1", name = "getReportRequest")
    public JAXBElement<GetReportRequestType> createGetReportRequest(GetReportRequestType value) {
        // The null scope marks a global element, valid anywhere rather than only inside one
        // enclosing type; value is wrapped without any check, null included.
        return new JAXBElement<GetReportRequestType>(_GetReportRequest_QNAME, GetReportRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/messages/v1", name = "getReportListRequest")
    public JAXBElement<GetReportListRequestType> createGetReportListRequest(GetReportListRequestType value) {
        return new JAXBElement<GetReportListRequestType>(_GetReportListRequest_QNAME, GetReportListRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/messages/v1", name = "getReportListResponse")
    public JAXBElement<GetReportListResponseType> createGetReportListResponse(GetReportListResponseType value) {
        return new JAXBElement<GetReportListResponseType>(_GetReportListResponse_QNAME, GetReportListResponseType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/messages/v1", name = "getReportResponse")
    public JAXBElement<GetReportResponseType> createGetReportResponse(GetReportResponseType value) {
        return new JAXBElement<GetReportResponseType>(_GetReportResponse_QNAME, GetReportResponseType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/messages/v1", name = "pingResponse")
    public JAXBElement<PingResultCode> createPingResponse(PingResultCode value) {
        // The enum is wrapped the same way, so a pingResponse body carries OK or ERR as its text.
        return new JAXBElement<PingResultCode>(_PingResponse_QNAME, PingResultCode.class, null, value);
    }

}
