package com.valritix.schemas.report.service.v1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ReportService", targetNamespace = "http://schemas.valritix.com/report/service/v1", wsdlLocation = "file:/var/lib/jenkins/jobs/RNIP-release-minor/workspace/sources/target/checkout/sources/reporting/rnip-report-service-client-jar/src/main/resources/wsdl/report-service-v1.wsdl")
public class ReportService
        extends Service {

    /**
     * The location is a fixed absolute file URL. The default constructor reads the WSDL from it,
     * so that file must exist at runtime. Otherwise use the two-argument constructor.
     */
    private final static URL REPORTSERVICE_WSDL_LOCATION;
    private final static WebServiceException REPORTSERVICE_EXCEPTION;
    private final static QName REPORTSERVICE_QNAME = new QName("http://schemas.valritix.com/report/service/v1", "ReportService");

    static {
        URL url = null;
        WebServiceException e = null;
        // A malformed URL is caught rather than thrown, because an exception escaping a static
        // initializer would leave the class unusable. It is kept and thrown only when the default
        // constructor runs.
        try {
            url = new URL("file:/var/lib/jenkins/jobs/RNIP-release-minor/workspace/sources/target/checkout/sources/reporting/rnip-report-service-client-jar/src/main/resources/wsdl/report-service-v1.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        REPORTSERVICE_WSDL_LOCATION = url;
        REPORTSERVICE_EXCEPTION = e;
    }

    public ReportService() {
        // Throws the stored WebServiceException if the URL was malformed.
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
