/*
 * CXF inbound interceptor that checks the raw SOAP request before the rest of the chain reads it.
 * For non-GET requests it buffers the body, puts a re-readable copy back into the message and
 * parses another copy with DOM. The message is rejected unless it holds exactly one SOAP 1.1
 * Envelope element. init must run first, since it builds the DOM factory and loads both fault
 * payloads from the error table. A FaultResponse raised during the check is wrapped in a CXF Fault
 * as is, and any other exception is logged and replaced by the validation fault.
 */
package com.valritix.opc.report.service.interceptor;

import com.valritix.opc.dbaccess.dao.report.RpRepErrorsDao;
import com.valritix.opc.dbaccess.model.report.RpRepErrors;
import com.valritix.opc.report.service.util.ReportServiceMessagesConstants.Common;
import com.valritix.opc.report.service.util.RpRepErrorsUtil;
import com.valritix.schemas.report.service.v1.FaultResponse;

import java.io.InputStream;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtil;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.io.CachedOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMethod;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ReceiveInInterceptor extends AbstractSoapInterceptor {

    private Logger logger = LoggerFactory.getLogger(this.getClass().getName());
    //Для парсинга запроса/ответа
    private DocumentBuilderFactory dbfDoc;

    /**
     * Fault sent when the check fails for any unexpected reason, such as a parse error or a
     * missing servlet request.
     */
    private FaultResponse FAULT_VALIDATION_EXCEPTION;
    /**
     * Fault sent when the envelope count is not exactly one.
     */
    private FaultResponse FAULT_SOAP_EXCEPTION;

    @Autowired
    protected RpRepErrorsUtil rpRepErrorsUtil;
    @Autowired
    protected RpRepErrorsDao rpRepErrorsDao;

    public ReceiveInInterceptor() {
        // "receive" is the first phase of the CXF inbound chain, so this runs before later
        // interceptors consume the input stream.
        super("receive");
    }

    //Заполняем FaultResponse на старте
    @PostConstruct
    @Transactional
    public void init() {
        // Both lookups go through the DAO by error code, so the injected beans and the error table
        // must be available at startup.
        FAULT_VALIDATION_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(Common.FAULT_VALIDATION_EXCEPTION));
        FAULT_SOAP_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(Common.FAULT_SOAP_EXCEPTION));

        //namespaceAware нужна, для определения namespace в тегах
        dbfDoc = DocumentBuilderFactory.newInstance();
        dbfDoc.setNamespaceAware(true);
        //Запрещаем DOCTYPE, чтобы не обрабатывать внешние сущности
        try {
            // Xerces-specific feature; if the parser does not support it, the exception is only
            // logged and the factory stays usable without the DOCTYPE restriction.
            dbfDoc.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            logger.warn(e.getMessage(), e);
        }
    }

    @Override
    public void handleMessage(SoapMessage message) throws Fault {
        try {
            // The servlet request is stored by CXF's HTTP transport under this key; if it is
            // absent, getMethod throws, and the catch below turns that into the validation fault.
            HttpServletRequest request = (HttpServletRequest) message.get("HTTP.REQUEST");
            String requestMethod = request.getMethod();
            //GET запросы не обрабатываем, т.к. GET вернет WSDL
            if (!RequestMethod.GET.name().equals(requestMethod)) {
                //=====================Проверки int

                //Если данные не пришли - не понятно что делать
                InputStream is = message.getContent(InputStream.class);
                // Without a body stream there is nothing to check, and the message passes on.
                if (is != null) {
                    //Позволяем создать независимый InputStream перед обработкой в CXF
                    CachedOutputStream cos = new CachedOutputStream();
                    // Copying drains the original stream, so the cached copy must be put back into
                    // the message, or CXF would read an empty body.
                    IOUtil.copy(is, cos);
                    cos.flush();
                    is.close();
                    // Later interceptors read from this independent stream, not from the consumed
                    // original.
                    message.setContent(InputStream.class, cos.getInputStream());
                    StringBuilder buf = new StringBuilder(1024);
                    cos.writeCacheTo(buf);
                    cos.close();
                    //====================Парсинг и проверки
                    Document requestNodeDoc = dbfDoc.newDocumentBuilder().parse(cos.getInputStream(), "UTF-8");
                    // The lookup matches only the SOAP 1.1 envelope namespace. For example, a
                    // request with one such Envelope gives length 1 and passes, a SOAP 1.2
                    // envelope gives 0, and a nested second Envelope gives 2; both of the last two
                    // are rejected.
                    NodeList nodeList = requestNodeDoc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Envelope");
                    //Проверим на кол-во тегов Envelope
                    if (nodeList == null || nodeList.getLength() == 0 || nodeList.getLength() > 1) {
                        // The prepared instance built in init is thrown, so every request with a
                        // bad envelope gets the same fault content.
                        throw FAULT_SOAP_EXCEPTION;
                    }
                }
            }
        } catch (Exception se) {
            // Faults raised on purpose keep their own payload, while every other error is logged
            // and reported as a validation fault.
            if (se instanceof FaultResponse) {
                throw new Fault(se);
            } else {
                logger.error(se.getMessage(), se);
                throw new Fault(FAULT_VALIDATION_EXCEPTION);
            }
        }
    }

    /**
     * Looks up an error row by its numeric code; init uses it to build both prepared faults.
     */
    protected RpRepErrors getRpRepError(int repErrorCode) {
        return rpRepErrorsDao.getById(repErrorCode);
    }
}
