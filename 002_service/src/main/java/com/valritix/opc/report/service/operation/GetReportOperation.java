/*
 * Handles a get-report service call: records the request once per header UUID, asks ReportUtil for
 * report data, submits a ReportJob to an executor, and answers with the report URL or an error
 * result. getReport drives the flow, storeRequest validates and saves the request, and
 * buildResponse wraps the outcome and writes it back to the saved row. Results, exceptions and the
 * sender built in init are shared field values reused by every call, so init must have run before
 * getReport. Business failures become error results inside a normal response; only failures while
 * building that response escape as a fault.
 */
package com.valritix.opc.report.service.operation;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.dbaccess.model.Partners;
import com.valritix.opc.dbaccess.model.report.RpHeaders;
import com.valritix.opc.dbaccess.model.report.RpRepErrors;
import com.valritix.opc.dbaccess.model.report.RpRequests;
import com.valritix.opc.report.service.exception.ReportServiceException;
import com.valritix.opc.report.service.util.ReportData;
import com.valritix.opc.report.service.util.ReportJob;
import com.valritix.opc.report.service.util.ReportServiceMessagesConstants.Common;
import com.valritix.opc.report.service.util.ReportServiceMessagesConstants.GetReport;
import com.valritix.opc.report.service.util.ReportUtil;
import com.valritix.schemas.report.service.common.v1.HeaderType;
import com.valritix.schemas.report.service.common.v1.InitiatorType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;
import com.valritix.schemas.report.service.types.v1.ReportResponseResultType;
import com.valritix.schemas.report.service.types.v1.ResultType;
import com.valritix.schemas.report.service.v1.FaultResponse;

import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.xml.bind.JAXBException;
import javax.xml.ws.WebServiceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.core.task.TaskRejectedException;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The DAOs and helpers used below but not declared here (partnersDao, rpRequestsDao, rpHeadersDao,
 * rpRepErrorsUtil, jaxbUtil, reportObjectFactory) come from BaseOperation.
 */
@Component
public class GetReportOperation extends BaseOperation {

    private final static Logger logger = LoggerFactory.getLogger(GetReportOperation.class);

    private ResultType RESPONSE_RESULT_STATUS_SUCCESS;

    private ResultType RESPONSE_RESULT_SYSTEM_EXCEPTION;

    private FaultResponse FAULT_SYSTEM_EXCEPTION;

    /**
     * Prebuilt exceptions that storeRequest and getReport throw as-is; the handler in getReport
     * takes the client-facing result from each one with getResultResponse.
     */
    private ReportServiceException DUPLICATE_REQUEST_RESPONSE_RESULT;

    private ReportServiceException SENDER_NOT_FOUND_RESPONSE_RESULT;

    private ReportServiceException SENDER_NOT_ACTIVE_RESPONSE_RESULT;

    private ReportServiceException REPORT_JOB_REJECTED_RESPONSE_RESULT;

    /**
     * Used as the sender of every response header that buildResponse creates.
     */
    private InitiatorType opcSender;

    private Partners opcPartner;

    @Autowired
    private ReportUtil reportUtil;

    @Autowired
    private TaskExecutor reportJobExecutor;

    /**
     * Runs once after injection. The results and exceptions built here are single instances shared
     * by every request. Startup fails if partner "RNIP" is missing, because its id and short name
     * are read here.
     */
    @Transactional
    @PostConstruct
    public void init() {

        opcPartner = partnersDao.getById("RNIP");
        opcSender = new InitiatorType();
        opcSender.setId(opcPartner.getId());
        opcSender.setShortName(opcPartner.getShortName());

        // Maps result codes to prebuilt results. The entry for code 0 becomes the success result,
        // and its code is what buildResponse stores.
        RESPONSE_RESULT_STATUS_SUCCESS = rpRepErrorsUtil.createResponseType(getRpRepError(Common.SUCCESS));
        RESPONSE_RESULT_SYSTEM_EXCEPTION = rpRepErrorsUtil.createResponseType(getRpRepError(GetReport.SYSTEM_EXCEPTION));
        FAULT_SYSTEM_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(Common.FAULT_SYSTEM_EXCEPTION));
        DUPLICATE_REQUEST_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.DUPLICATE_REQUEST));
        SENDER_NOT_FOUND_RESPONSE_RESULT = rpRepErrorsUtil.createException(getRpRepError(GetReport.SENDER_NOT_FOUND));
        SENDER_NOT_ACTIVE_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.SENDER_NOT_ACTIVE));
        REPORT_JOB_REJECTED_RESPONSE_RESULT = rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_JOB_REJECTED));
    }

    /**
     * Прием запроса на получение унифицированного отчета
     *
     * @param getReportRequest запроса на получение унифицированного отчета
     * @return ответ на запрос
     * @throws FaultResponse
     */
    @Transactional
    public GetReportResponseType getReport(GetReportRequestType getReportRequest,
                                           WebServiceContext context) throws FaultResponse {

        try {
            RpRequests rpRequests = null;
            HeaderType requestHeader = getReportRequest.getRequestHeader();
            try {
                // If the message context has no "requestString" entry, the value is null and
                // storeRequest saves a null request text.
                String requestString = (String) context.getMessageContext().get("requestString");
                rpRequests = storeRequest(requestHeader, requestString);

                ReportResponseResultType reportResultResponse = new ReportResponseResultType();
                // Gets the row just saved, so report data can be tied to a request that already
                // exists.
                ReportData reportData = reportUtil.doReport(getReportRequest, rpRequests);
                try {
                    // Whether the job has finished when the URL is returned depends on the
                    // executor; this method does not wait for it.
                    reportJobExecutor.execute(new ReportJob(reportData));
                } catch (TaskRejectedException tre) {
                    logger.error(tre.getMessage(), tre);
                    // Turns executor rejection into a service error that the
                    // ReportServiceException handler below reports. The request row is already
                    // saved at this point, so it gets the rejection code.
                    throw REPORT_JOB_REJECTED_RESPONSE_RESULT;
                }
                reportResultResponse.setURL(reportData.getResponseURL());
                reportResultResponse.setResult(RESPONSE_RESULT_STATUS_SUCCESS);
                return buildResponse(requestHeader, rpRequests,
                        null,
                        reportResultResponse);
            } catch (ReportServiceException me) {
                logger.error(me.getMessage(), me);
                return buildResponse(requestHeader, rpRequests,
                        me.getResultResponse(),
                        null);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                return buildResponse(requestHeader, rpRequests,
                        RESPONSE_RESULT_SYSTEM_EXCEPTION,
                        null);
            }
        } catch (Exception ex) {
            if (ex instanceof FaultResponse) {
                throw (FaultResponse) ex;
            }
            logger.error(ex.getMessage(), ex);
            throw FAULT_SYSTEM_EXCEPTION;
        }
    }

    /**
     * Сохранение запроса
     *
     * @param requestHeader заголовок запроса
     * @throws ReportServiceException
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private RpRequests storeRequest(HeaderType requestHeader, String stringRequest) throws ReportServiceException {

        String requestUUID = requestHeader.getHeaderUUID();
        // The header UUID doubles as the request's primary key, and this lookup is what rejects a
        // repeated submission.
        RpRequests rpRequests = rpRequestsDao.getById(requestUUID);

        //если запрос с таким идентификатором requestUUID уже выполнялся либо еще выполняется
        if (rpRequests != null) {
            logger.error("Дублирующий запрос - запрос с идентификатором requestUUID='{}' уже был обработан системой.", requestUUID);
            throw DUPLICATE_REQUEST_RESPONSE_RESULT;
        }

        // Order of checks: duplicate UUID, then unknown sender, then inactive sender. No row is
        // written unless all three pass.
        String senderId = requestHeader.getSender().getId();
        Partners sender = partnersDao.getById(senderId);

        //если отправитель запроса не зарегистрирован в системе
        if (sender == null) {
            logger.error("Незарегистрированный отправитель запроса ('{}').", senderId);
            throw SENDER_NOT_FOUND_RESPONSE_RESULT;
        }

        //если отправитель не активен
        if (!sender.isIsActive()) {
            logger.error("Отправитель с идентификатором '{}' неактивен.", senderId);
            throw SENDER_NOT_ACTIVE_RESPONSE_RESULT;
        }

        // insertDate is the server receive time; createDateTime is the client's header time,
        // converted from its XML form.
        rpRequests = new RpRequests();
        rpRequests.setInsertDate(new Date());
        rpRequests.setCreateDateTime(DateUtils.toDate(requestHeader.getCreateDateTime()));
        rpRequests.setRequest(stringRequest);
        rpRequests.setGuid(requestUUID);
        rpRequests.makeGetReportType();

        RpHeaders rpHeaders = new RpHeaders();
        rpHeaders.setInsertDate(new Date());
        rpHeaders.setGuid(requestUUID);
        rpHeaders.setPartners(sender);
        rpHeaders.setRpRequests(rpRequests);
        // Both sides of the request–header link are set before either is saved, and the request is
        // saved first, then the header.
        rpRequests.setRpHeaders(rpHeaders);

        rpRequestsDao.save(rpRequests);
        rpHeadersDao.save(rpHeaders);

        return rpRequests;
    }

    /**
     * Создание ответа
     *
     * @param requestHeader        заголовок запроса
     * @param rpRequests           параметры сохранения в БД
     * @param result               результат выполнения запроса
     * @param reportResponseResult результат запроса на предоставление унифицированного отчета
     */
    private GetReportResponseType buildResponse(HeaderType requestHeader, RpRequests rpRequests, ResultType result,
                                                ReportResponseResultType reportResponseResult) throws JAXBException, IOException {

        // The client's request header is echoed back unchanged next to a newly created response
        // header.
        GetReportResponseType response = new GetReportResponseType();
        //устанавливаем заголовок запроса
        response.setRequestHeader(requestHeader);

        //формируем заголовок ответа
        HeaderType responseHeader = new HeaderType();
        responseHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        // Each response gets its own random UUID, unrelated to the request UUID.
        responseHeader.setHeaderUUID(UUID.randomUUID().toString());

        responseHeader.setSender(opcSender);
        response.setResponseHeader(responseHeader);

        //формируем результат запроса на получение унифицированного отчёта
        if (reportResponseResult == null) {
            reportResponseResult = new ReportResponseResultType();
            reportResponseResult.setResult(result);
        }
        response.setResponseResult(reportResponseResult);
        if (rpRequests != null) {
            // Serialized only after the response is fully assembled, so the stored text matches
            // exactly what is returned.
            rpRequests.setResponse(jaxbUtil.jaxbObjectToStr(reportObjectFactory.createGetReportResponse(response)));
            // The result code string must parse as an int; for example, code "0" is stored as
            // error id 0. A non-numeric code throws NumberFormatException, which getReport's
            // handlers catch.
            rpRequests.setRpRepErrors(new RpRepErrors(Integer.parseInt(reportResponseResult.getResult().getCode())));
            rpRequests.setUpdateDate(new Date());
            rpRequestsDao.update(rpRequests);
        }

        return response;
    }

}
