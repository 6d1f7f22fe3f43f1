/*
 * Registry that lets JAXB, and callers, build the complex types of the types package. Each method
 * returns a new instance with all fields unset, so the caller fills in required elements before
 * marshalling. ReportServiceInterface lists this class in @XmlSeeAlso, which is how these types
 * enter the JAXB context used for the service calls.
 */
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB needs a public no-argument constructor to instantiate the registry; it holds no state.
     */
    public ObjectFactory() {
    }

    public GetReportResponseType createGetReportResponseType() {
        return new GetReportResponseType();
    }

    public GetReportListRequestType createGetReportListRequestType() {
        return new GetReportListRequestType();
    }

    public GetReportListResponseType createGetReportListResponseType() {
        return new GetReportListResponseType();
    }

    /**
     * Gives an empty request: requestHeader, reportUUID and format are still null and must be set
     * by the caller.
     */
    public GetReportRequestType createGetReportRequestType() {
        return new GetReportRequestType();
    }

    public ReportListType createReportListType() {
        return new ReportListType();
    }

    public ReportListParameterType createReportListParameterType() {
        return new ReportListParameterType();
    }

    public ParameterValueType createParameterValueType() {
        return new ParameterValueType();
    }

    public ArrayNumberType createArrayNumberType() {
        return new ArrayNumberType();
    }

    public ReportType createReportType() {
        return new ReportType();
    }

    public ReportListParameterTypeType createReportListParameterTypeType() {
        return new ReportListParameterTypeType();
    }

    public ArraySrtingType createArraySrtingType() {
        return new ArraySrtingType();
    }

    public IntervalDateType createIntervalDateType() {
        return new IntervalDateType();
    }

    public ResultType createResultType() {
        return new ResultType();
    }

    public ReportListResponseResultType createReportListResponseResultType() {
        return new ReportListResponseResultType();
    }

    public ReportParameterListType createReportParameterListType() {
        return new ReportParameterListType();
    }

    /**
     * The returned object's listOfValues is created lazily on the first getListOfValues call.
     */
    public ValidListType createValidListType() {
        return new ValidListType();
    }

    public ValidListElementType createValidListElementType() {
        return new ValidListElementType();
    }

    public IntervalNumberType createIntervalNumberType() {
        return new IntervalNumberType();
    }

    public ReportParameterType createReportParameterType() {
        return new ReportParameterType();
    }

    public ReportListParameterListType createReportListParameterListType() {
        return new ReportListParameterListType();
    }

    public ReportResponseResultType createReportResponseResultType() {
        return new ReportResponseResultType();
    }

}
