/*
 * Implements the report web service by passing each report request, together with the injected
 * WebServiceContext, to a dedicated operation bean and returning that bean's response unchanged.
 * Both report calls run inside a Spring transaction. Ping answers directly without touching the
 * context, the operations or a transaction.
 */
package com.valritix.opc.report.service;

import com.valritix.opc.report.service.operation.GetReportListOperation;
import com.valritix.opc.report.service.operation.GetReportOperation;
import com.valritix.schemas.report.service.common.v1.PingResultCode;
import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;
import com.valritix.schemas.report.service.v1.FaultResponse;
import com.valritix.schemas.report.service.v1.ReportServiceInterface;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Transactional;

public class ReportServiceImpl implements ReportServiceInterface {

    /**
     * Injected by the JAX-WS container and handed to the operations so they can read per-request
     * data, such as message properties, for the call in progress.
     */
    @Resource
    private WebServiceContext context;
    @Resource
    private GetReportListOperation getReportListOperation;
    @Resource
    private GetReportOperation getReportOperation;

    /**
     * The transaction spans the whole operation call, so all database work done by the operation
     * commits or rolls back together.
     */
    @Override
    @Transactional
    public GetReportListResponseType getReportList(GetReportListRequestType getReportListRequest) throws FaultResponse {
        return getReportListOperation.getReportList(getReportListRequest, context);
    }

    @Override
    @Transactional
    public GetReportResponseType getReport(GetReportRequestType getReportRequest) throws FaultResponse {
        return getReportOperation.getReport(getReportRequest, context);
    }

    @Override
    public PingResultCode ping() {
        // Always OK, with no database or operation involved, so it can serve as a liveness check.
        return PingResultCode.OK;
    }

}
