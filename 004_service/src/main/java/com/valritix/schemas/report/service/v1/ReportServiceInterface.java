/*
 * SOAP service contract for fetching a report, listing reports and a ping, from which the JAX-WS
 * runtime builds client proxies such as the one ReportService returns. With BARE parameter style
 * each request and response object is the whole SOAP body element, named getReportRequest,
 * getReportListRequest and so on in the messages namespace, matching the elements declared in the
 * messages ObjectFactory. The @XmlSeeAlso list pulls the four ObjectFactory registries into the
 * JAXB context so the bound types, including XML-DSig signatures, can be marshalled.
 */
package com.valritix.schemas.report.service.v1;

import com.valritix.schemas.report.service.common.v1.ObjectFactory;
import com.valritix.schemas.report.service.common.v1.PingResultCode;
import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The action values become the SOAPAction of each call; getReport and getReportList declare the
 * FaultResponse fault, while ping declares none and takes no input.
 */
@WebService(name = "ReportServiceInterface", targetNamespace = "http://schemas.valritix.com/report/service/v1")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
        // Removing a registry here leaves its types unknown to JAXB, and calls carrying them can
        // then fail to marshal or unmarshal.
        ObjectFactory.class,
        com.valritix.schemas.report.service.messages.v1.ObjectFactory.class,
        com.valritix.schemas.report.service.types.v1.ObjectFactory.class,
        org.w3._2000._09.xmldsig.ObjectFactory.class
})
public interface ReportServiceInterface {


    /**
     * @param getReportRequest
     * @return returns GetReportResponseType
     * @throws FaultResponse
     */
    @WebMethod(action = "urn:getReport")
    @WebResult(name = "getReportResponse", targetNamespace = "http://schemas.valritix.com/report/service/messages/v1", partName = "getReportResponse")
    public GetReportResponseType getReport(
            @WebParam(name = "getReportRequest", targetNamespace = "http://schemas.valritix.com/report/service/messages/v1", partName = "getReportRequest")
                    GetReportRequestType getReportRequest)
            throws FaultResponse;

    /**
     * @param getReportListRequest
     * @return returns GetReportListResponseType
     * @throws FaultResponse
     */
    @WebMethod(action = "urn:getReportList")
    @WebResult(name = "getReportListResponse", targetNamespace = "http://schemas.valritix.com/report/service/messages/v1", partName = "getReportListResponse")
    public GetReportListResponseType getReportList(
            @WebParam(name = "getReportListRequest", targetNamespace = "http://schemas.valritix.com/report/service/messages/v1", partName = "getReportListRequest")
                    GetReportListRequestType getReportListRequest)
            throws FaultResponse;

    /**
     * @return returns PingResultCode
     */
    @WebMethod(action = "ping")
    @WebResult(name = "pingResponse", targetNamespace = "http://schemas.valritix.com/report/service/messages/v1", partName = "pingResponse")
    public PingResultCode ping();
}
