/*
 * Checked exception that JAX-WS turns into the service's SOAP fault, carrying the message and a
 * FaultType detail.
 */
package com.valritix.schemas.report.service.v1;

import com.valritix.schemas.report.service.common.v1.FaultType;

import javax.xml.ws.WebFault;

/**
 * The service's SOAP fault; its detail is the common/v1 element "fault".
 */
@WebFault(name = "fault", targetNamespace = "http://schemas.valritix.com/report/service/common/v1")
public class FaultResponse
        extends Exception {

    private FaultType faultInfo;

    public FaultResponse(String message, FaultType faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FaultResponse(String message, FaultType faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * JAX-WS finds the detail bean through this getFaultInfo method, by convention, and marshals
     * it as the fault element.
     */
    public FaultType getFaultInfo() {
        return faultInfo;
    }

}
