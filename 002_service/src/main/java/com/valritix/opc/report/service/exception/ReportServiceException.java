/*
 * Checked exception that can carry a ResultType describing the outcome to report. Constructors
 * without a ResultType argument leave it null, and the setter can attach one after construction.
 */
package com.valritix.opc.report.service.exception;

import com.valritix.schemas.report.service.types.v1.ResultType;

@SuppressWarnings("serial")
public class ReportServiceException extends Exception {

    /**
     * Null unless set through a ResultType constructor or the setter.
     */
    private ResultType resultResponse;

    public ReportServiceException(ResultType resultResponse) {
        this.resultResponse = resultResponse;
    }

    public ReportServiceException() {
        super();
    }

    public ReportServiceException(ResultType resultResponse, String msg) {
        super(msg);
        this.resultResponse = resultResponse;
    }

    public ReportServiceException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ResultType getResultResponse() {
        return resultResponse;
    }

    public void setResultResponse(ResultType resultResponse) {
        this.resultResponse = resultResponse;
    }

}
