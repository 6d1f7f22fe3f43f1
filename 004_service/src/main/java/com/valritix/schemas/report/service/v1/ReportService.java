package com.valritix.schemas.report.service.v1;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ReportService", targetNamespace = "http://schemas.valritix.com/report/service/v1", wsdlLocation = "classpath:wsdl/report-service-v1.wsdl")
public class ReportService
        extends Service {

    /**
     * The WSDL is the classpath resource wsdl/report-service-v1.wsdl, which the default
     * constructor reads. Otherwise use the two-argument constructor.
     */
    private final static URL REPORTSERVICE_WSDL_LOCATION;
    private final static WebServiceException REPORTSERVICE_EXCEPTION;
    private final static QName REPORTSERVICE_QNAME = new QName("http://schemas.valritix.com/report/service/v1", "ReportService");

    static {
        URL url = null;
        WebServiceException e = null;
        // A missing resource is not thrown here, because an exception escaping a static
        // initializer would leave the class unusable. It is kept and thrown only when the default
        // constructor runs.
        url = ReportService.class.getClassLoader().getResource("wsdl/report-service-v1.wsdl");
        if (url == null) {
            e = new WebServiceException("Cannot find 'wsdl/report-service-v1.wsdl' on the classpath");
        }
        REPORTSERVICE_WSDL_LOCATION = url;
        REPORTSERVICE_EXCEPTION = e;
    }

    public ReportService() {
        // Throws the stored WebServiceException if the WSDL was not found.
        super(__getWsdlLocation(), REPORTSERVICE_QNAME);
    }

    public ReportService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * @return returns ReportServiceInterface
     */
    @WebEndpoint(name = "ReportServicePort")
    public ReportServiceInterface getReportServicePort() {
        // The port QName must name a port in the WSDL. Each call builds a new proxy.
        return super.getPort(new QName("http://schemas.valritix.com/report/service/v1", "ReportServicePort"), ReportServiceInterface.class);
    }

    /**
     * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values. @return returns ReportServiceInterface
     */
    @WebEndpoint(name = "ReportServicePort")
    public ReportServiceInterface getReportServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://schemas.valritix.com/report/service/v1", "ReportServicePort"), ReportServiceInterface.class, features);
    }

    private static URL __getWsdlLocation() {
        // The same exception instance is rethrown on every call.
        if (REPORTSERVICE_EXCEPTION != null) {
            throw REPORTSERVICE_EXCEPTION;
        }
        return REPORTSERVICE_WSDL_LOCATION;
    }

}
