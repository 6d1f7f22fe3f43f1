/*
 * Answers the report-list web-service call. Each call records the request, rejects duplicates and
 * unknown or inactive senders, reads one page of active reports, and maps them to the response
 * type under a new response header. init runs once at startup and fills the shared sender identity
 * and the prebuilt results and exceptions that later calls use. Protocol errors come back as a
 * result code inside a normal response, other errors in the body as the system-exception result,
 * and failures while building the response as a SOAP fault. When a request row was stored,
 * buildResponse writes the serialized response and its result code back to it.
 */
package com.valritix.opc.report.service.operation;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.dbaccess.model.Partners;
import com.valritix.opc.dbaccess.model.report.RpHeaders;
import com.valritix.opc.dbaccess.model.report.RpRepErrors;
import com.valritix.opc.dbaccess.model.report.RpReports;
import com.valritix.opc.dbaccess.model.report.RpRequests;
import com.valritix.opc.report.service.exception.ReportServiceException;
import com.valritix.opc.report.service.util.ReportServiceMessagesConstants.Common;
import com.valritix.opc.report.service.util.ReportServiceMessagesConstants.GetReportList;
import com.valritix.schemas.report.service.common.v1.HeaderType;
import com.valritix.schemas.report.service.common.v1.InitiatorType;
import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.ReportListResponseResultType;
import com.valritix.schemas.report.service.types.v1.ReportListType;
import com.valritix.schemas.report.service.types.v1.ReportType;
import com.valritix.schemas.report.service.types.v1.ResultType;
import com.valritix.schemas.report.service.v1.FaultResponse;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.xml.bind.JAXBException;
import javax.xml.ws.WebServiceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Component
public class GetReportListOperation extends BaseOperation {

    private static final Logger logger = LoggerFactory.getLogger(GetReportListOperation.class);

    /**
     * Page size handed to the DAO together with the block number from the request, so each block
     * holds at most 100 reports.
     */
    private static final int REPORT_COUNT_ON_PAGE = 100;

    /**
     * Built once in init and reused by every call, so the result and exception objects below are
     * shared between requests.
     */
    private ResultType RESPONSE_RESULT_STATUS_SUCCESS;
    private ResultType RESPONSE_RESULT_SYSTEM_EXCEPTION;
    private FaultResponse FAULT_SYSTEM_EXCEPTION;

    private ReportServiceException DUPLICATE_REQUEST_RESPONSE_RESULT;
    private ReportServiceException SENDER_NOT_FOUND_RESPONSE_RESULT;
    private ReportServiceException SENDER_NOT_ACTIVE_RESPONSE_RESULT;

    private InitiatorType opcSender;
    private Partners      opcPartner;

    @Transactional
    @PostConstruct
    public void init() {
        // A missing partner row makes the next line throw, and bean startup fails instead of
        // sending responses with no sender.
        opcPartner = partnersDao.getById("RNIP");
        opcSender = new InitiatorType();
        opcSender.setId(opcPartner.getId());
        opcSender.setShortName(opcPartner.getShortName());

        RESPONSE_RESULT_STATUS_SUCCESS = rpRepErrorsUtil.createResponseType(getRpRepError(Common.SUCCESS));
        RESPONSE_RESULT_SYSTEM_EXCEPTION = rpRepErrorsUtil.createResponseType(getRpRepError(GetReportList.SYSTEM_EXCEPTION));
        FAULT_SYSTEM_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(Common.FAULT_SYSTEM_EXCEPTION));

        DUPLICATE_REQUEST_RESPONSE_RESULT = rpRepErrorsUtil.createException(getRpRepError(GetReportList.DUPLICATE_REQUEST));
        SENDER_NOT_FOUND_RESPONSE_RESULT = rpRepErrorsUtil.createException(getRpRepError(GetReportList.SENDER_NOT_FOUND));
        SENDER_NOT_ACTIVE_RESPONSE_RESULT = rpRepErrorsUtil.createException(getRpRepError(GetReportList.SENDER_NOT_ACTIVE));
    }

    @Transactional
    public GetReportListResponseType getReportList(GetReportListRequestType getReportListRequest,
                                           WebServiceContext context) throws FaultResponse {
        try {

            RpRequests rpRequests = null;

            HeaderType requestHeader = getReportListRequest.getRequestHeader();

            try {

                // The raw request text is read from the message context under the key
                // "requestString" and stored with the request row.
                String requestString = (String) context.getMessageContext().get("requestString");

                // Runs before the report query, so a duplicate or rejected sender ends the call
                // before any reports are read.
                rpRequests = storeRequest(requestHeader, requestString);

                List<RpReports> reports = rpReportsDao.findAllActiveByPaging(getReportListRequest.getBlockNumber(), REPORT_COUNT_ON_PAGE);


                ReportListResponseResultType reportResultResponse = new ReportListResponseResultType();
                reportResultResponse.setResult(RESPONSE_RESULT_STATUS_SUCCESS);
                // On an empty or null page, the reports element is left unset and the response
                // carries only the success result.
                if(!CollectionUtils.isEmpty(reports)){
                    ReportListType reportList = new ReportListType();
                    reportResultResponse.setReports(reportList);

                    List<ReportType> reportsJaxb = reportList.getReport();

                    for (RpReports report : reports) {
                        reportsJaxb.add(mapper.map(report, ReportType.class));
                    }

                }


                // The result argument is null here because reportResultResponse already holds the
                // success result.
                return buildResponse(requestHeader, rpRequests, null, reportResultResponse);
            } catch (ReportServiceException me) { //  если есть конкретная ошибка протокола возвращаем ее в ответе
                logger.error(me.getMessage(), me);
                // If storeRequest was the step that threw, rpRequests is still null and
                // buildResponse skips saving the response.
                return buildResponse(requestHeader, rpRequests, me.getResultResponse(), null);
            } catch (Exception e) {        //  если же случилась внутренняя ошибка то возвращаем системную ошибку в ответе
                logger.error(e.getMessage(), e);
                // Any failure other than a protocol error, such as a mapping or DAO error, is
                // reported to the caller as the system-exception result code.
                return buildResponse(requestHeader, rpRequests, RESPONSE_RESULT_SYSTEM_EXCEPTION, null);
            }

        } catch (Exception ex) { // если ошибка произошла не на уровне формирования ответа , то формируем SOAPFault
            // An exception raised while building a response inside the inner catch blocks ends up
            // here; a FaultResponse passes through unchanged, and anything else becomes the shared
            // system fault.
            if (ex instanceof FaultResponse) {
                throw (FaultResponse) ex;
            }
            logger.error(ex.getMessage(), ex);
            throw FAULT_SYSTEM_EXCEPTION;
        }
    }

    /**
     * Метод сохранения информации по запросу в БД
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private RpRequests storeRequest(HeaderType requestHeader, String stringRequest) throws ReportServiceException {

        String requestUUID = requestHeader.getHeaderUUID();

        // The header UUID acts as the request key, so a second call with the same UUID is rejected
        // before anything is saved.
        if (rpRequestsDao.getById(requestUUID) != null) {
            logger.error("Дублирующий запрос - запрос с идентификатором requestUUID='{}' уже был обработан системой.", requestUUID);
            throw DUPLICATE_REQUEST_RESPONSE_RESULT;
        }

        String senderId = requestHeader.getSender().getId();
        Partners sender = partnersDao.getById(senderId);
        if (sender == null) {
            logger.error("Незарегистрированный отправитель запроса ('{}').", senderId);
            throw SENDER_NOT_FOUND_RESPONSE_RESULT;
        } else if (!sender.isIsActive()) {
            logger.error("Отправитель с идентификатором '{}' неактивен.", senderId);
            throw SENDER_NOT_ACTIVE_RESPONSE_RESULT;
        }

        // Сохраняем запрос
        RpRequests rpRequests = new RpRequests();
        rpRequests.setInsertDate(new Date());
        rpRequests.setCreateDateTime(DateUtils.toDate(requestHeader.getCreateDateTime()));
        rpRequests.setRequest(stringRequest);
        rpRequests.setGuid(requestUUID);
        rpRequests.makeGetReportListType();
        // отображаем JAXB -> rpHeaders
        RpHeaders rpHeaders = new RpHeaders();
        rpHeaders.setInsertDate(new Date());
        rpHeaders.setGuid(requestUUID);
        rpHeaders.setPartners(sender);
        rpHeaders.setRpRequests(rpRequests);
        // Both sides of the link are set before saving, so each entity refers to the other; the
        // request is saved before the header that points to it.
        rpRequests.setRpHeaders(rpHeaders);
        rpRequestsDao.save(rpRequests);
        rpHeadersDao.save(rpHeaders);

        return rpRequests;
    }

    private GetReportListResponseType buildResponse(HeaderType requestHeader, RpRequests rpRequests, ResultType result, ReportListResponseResultType reportListResponseResult)
            throws JAXBException, IOException {
        GetReportListResponseType getReportListResponse = new GetReportListResponseType();
        // The caller's header is echoed back as is, next to a new response header.
        getReportListResponse.setRequestHeader(requestHeader);

        HeaderType responseHeader = new HeaderType();
        responseHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        // Each response gets a new random UUID, unrelated to the request UUID.
        responseHeader.setHeaderUUID(UUID.randomUUID().toString());
        responseHeader.setSender(opcSender);
        getReportListResponse.setResponseHeader(responseHeader);

        // Callers pass either a full result object or a bare ResultType; in the second case it is
        // wrapped here, so the response always has a result.
        if (reportListResponseResult == null) {
            reportListResponseResult = new ReportListResponseResultType();
            reportListResponseResult.setResult(result);
        }
        getReportListResponse.setResponseResult(reportListResponseResult);

        if (rpRequests != null) {
            rpRequests.setResponse(jaxbUtil.jaxbObjectToStr(reportObjectFactory.createGetReportListResponse(getReportListResponse)));
            // The result code is parsed as an integer to link the error row; for example, a code
            // of "0" links the row with id 0. A non-numeric code throws here and, through the
            // outer catch in getReportList, becomes the system fault.
            rpRequests.setRpRepErrors(new RpRepErrors(Integer.parseInt(reportListResponseResult.getResult().getCode())));
            rpRequests.setUpdateDate(new Date());
            rpRequestsDao.update(rpRequests);
        }

        return getReportListResponse;
    }
}
