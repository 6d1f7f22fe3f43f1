/*
 * CXF inbound interceptor that picks the expected request element by the SOAPAction value. For the
 * two report operations, it stores the serialized request under "requestString" for later logging.
 * When IS_CHECK_SIGNATURE is on and the request carries an XML-DSig Signature child, it verifies
 * that signature. Ping passes unchecked, any other action is rejected, and a message without
 * SOAPMessage content is not checked at all. Faults raised here are wrapped as is, and every other
 * error becomes the system fault.
 */
package com.valritix.opc.report.service.interceptor;

import com.valritix.opc.report.service.interceptor.common.BaseInterceptor;
import com.valritix.schemas.report.service.v1.FaultResponse;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPMessage;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.SoapActionInInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;

public class SecurityInInterceptor extends BaseInterceptor {

    private Logger                                logger       = LoggerFactory.getLogger(this.getClass().getName());

    /**
     * Action values are matched exactly; the report actions carry the "urn:" prefix, while ping
     * has none.
     */
    private static final String OPERATION_GET_REPORT_LIST       = "urn:getReportList";
    private static final String OPERATION_GET_REPORT            = "urn:getReport";
    private static final String OPERATION_PING                  = "ping";

    /**
     * Local name of the request element for getReportList, matched together with the namespace on
     * the next line.
     */
    private static final String OPERATION_GET_REPORT_LIST_ROOT_ELEMENT      = "getReportListRequest";
    private static final String OPERATION_GET_REPORT_LIST_ROOT_ELEMENT_NS   = "http://schemas.valritix.com/report/service/messages/v1";
    /**
     * Standard XML-DSig namespace; only a Signature element in this namespace triggers
     * verification.
     */
    private static final String OPERATION_GET_REPORT_LIST_ALL_SIGNATURE_ELEMENT    = "Signature";
    private static final String OPERATION_GET_REPORT_LIST_ALL_SIGNATURE_ELEMENT_NS = "http://www.w3.org/2000/09/xmldsig#";
    private static final String OPERATION_GET_REPORT_ROOT_ELEMENT      = "getReportRequest";
    private static final String OPERATION_GET_REPORT_ROOT_ELEMENT_NS   = "http://schemas.valritix.com/report/service/messages/v1";
    private static final String OPERATION_GET_REPORT_ALL_SIGNATURE_ELEMENT    = "Signature";
    private static final String OPERATION_GET_REPORT_ALL_SIGNATURE_ELEMENT_NS = "http://www.w3.org/2000/09/xmldsig#";


    public SecurityInInterceptor() {
        super(Phase.UNMARSHAL);
    }

    /**
     * <li>Получаем название операции через SoapAction.
     * <li>Находим тэг запроса по имени и namespace, например getReportListRequest.
     * <li>Кладем текст запроса в поле requestString, далее будет использоваться в логе.
     * <li>Если есть подпись, пытаемся ее проверить.
     * <li>При ошибке кидаем исключение.
     */
    @Override
    public void handleMessage(SoapMessage message) throws Fault {
        try {
            // The operation is taken from the SOAPAction, not from the body, so a body that does
            // not match its action fails at the element lookup.
            String operationName = SoapActionInInterceptor.getSoapAction(message);
            logger.debug("Operation name is {}", operationName);

            SOAPMessage soapMessage = message.getContent(SOAPMessage.class);
            if (soapMessage != null) {
                SOAPBody soapBody = soapMessage.getSOAPBody();
                // Starts as true, so ping, unsigned requests and runs with checking off all pass;
                // only a verification that is actually performed can set it false.
                boolean signatureIsValid = true;
                //Проверка единых блоков тела сообщения
                if (OPERATION_GET_REPORT_LIST.equals(operationName)) {
                    // The returned node is the request element that the serialization and
                    // signature check below work on.
                    Node requestNode = validateNodeFirstChildRequired(OPERATION_GET_REPORT_LIST_ROOT_ELEMENT, OPERATION_GET_REPORT_LIST_ROOT_ELEMENT_NS, soapBody);
                    message.put("requestString", nodeToString(requestNode));
                    //Проверка подписи
                    if (IS_CHECK_SIGNATURE && isChildrenExistByNameAndNS(OPERATION_GET_REPORT_LIST_ALL_SIGNATURE_ELEMENT, OPERATION_GET_REPORT_LIST_ALL_SIGNATURE_ELEMENT_NS, requestNode)) {
                        // Verification runs only when checking is on and a Signature child is
                        // present, so an unsigned request still passes with checking on.
                        signatureIsValid = checkNodeSignature(requestNode);
                    }
                } else if (OPERATION_GET_REPORT.equals(operationName)) {
                    Node requestNode = validateNodeFirstChildRequired(OPERATION_GET_REPORT_ROOT_ELEMENT, OPERATION_GET_REPORT_ROOT_ELEMENT_NS, soapBody);
                    //Переменная requestString будет использоваться в логе
                    message.put("requestString", nodeToString(requestNode));
                    //Проверка подписи
                    if (IS_CHECK_SIGNATURE && isChildrenExistByNameAndNS(OPERATION_GET_REPORT_ALL_SIGNATURE_ELEMENT, OPERATION_GET_REPORT_ALL_SIGNATURE_ELEMENT_NS, requestNode)) {
                        signatureIsValid = checkNodeSignature(requestNode);
                    }
                } else if (OPERATION_PING.equals(operationName)) {
                        //Ничего не проверяем...
                } else {
                    // Covers an unknown or empty action, which is rejected with the validation
                    // fault.
                    logger.error("Нереализованная операция.");
                    throw FAULT_VALIDATION_EXCEPTION;
                }
                //=====================Проверки SIG
                //Если подпись не прошла проверку, отдаем ошибку
                if (!signatureIsValid) {
                    // This check sits after the branches, so both report operations share one
                    // rejection path for a failed signature.
                    logger.error("Неверная ЭЦП");
                    throw FAULT_SIGNATURE_EXCEPTION;
                }
            }
        } catch (Exception se) {
            // Deliberate faults, such as validation or signature failures, keep their payload; any
            // other exception is logged and reported as a system fault.
            if (se instanceof FaultResponse) {
                throw new Fault(se);
            }
            logger.error(se.getMessage(), se);
            throw new Fault(FAULT_SYSTEM_EXCEPTION);
        }
    }
}
