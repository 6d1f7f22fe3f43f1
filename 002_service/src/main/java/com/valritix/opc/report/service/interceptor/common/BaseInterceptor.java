/*
 * Base class for CXF SOAP interceptors of the report service that check incoming XML. After Spring
 * injection, init reads two on/off flags from system properties and builds three prepared fault
 * responses from the error reference table. It also sets timeouts on the crypto service client's
 * HTTP conduit and loads the report messages XSD into a shared schema and validator. Subclasses
 * use XPath to find request elements by local name and namespace. They validate those elements
 * against the schema and send their serialized text to the crypto service for a signature check.
 * Lookup and validation failures surface as the prepared validation fault.
 */
package com.valritix.opc.report.service.interceptor.common;

import com.valritix.opc.dbaccess.dao.SystemPropertiesDao;
import com.valritix.opc.dbaccess.dao.report.RpRepErrorsDao;
import com.valritix.opc.dbaccess.model.report.RpRepErrors;
import com.valritix.opc.report.service.util.ReportServiceMessagesConstants.Common;
import com.valritix.opc.report.service.util.RpRepErrorsUtil;
import com.valritix.schemas.report.service.v1.FaultResponse;

import java.io.StringWriter;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ru.bss_s.cryptoservice._1.CheckXmlResponse;
import ru.bss_s.cryptoservice._1.CryptoServicePortType;

public abstract class BaseInterceptor extends AbstractSoapInterceptor {

    /**
     * Named after the runtime class, so log entries show the concrete subclass rather than this
     * base.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    public static final String HTTP_WWW_W3_ORG_2001_XMLSCHEMA = "http://www.w3.org/2001/XMLSchema";
    public static final String WSDL_XSD_REPORT_SERVICE_MESSAGES_V1_XSD = "wsdl/xsd/report-messages-v1.xsd";

    @Autowired
    protected CryptoServicePortType cryptoServiceClient;

    /**
     * Milliseconds; applied in init to the HTTP conduit of the crypto service client.
     */
    @Value("${crypto.service.receive.timeout.milliseconds}")
    protected int cryptoServiceReceiveTimeout;

    @Value("${crypto.service.connection.timeout.milliseconds}")
    protected int cryptoServiceConnectionTimeout;

    @Autowired
    protected SystemPropertiesDao systemPropertiesDao;

    @Autowired
    protected RpRepErrorsUtil rpRepErrorsUtil;

    @Resource
    protected RpRepErrorsDao rpRepErrorsDao;

    /**
     * Created once in init and thrown as the same instances by the helper methods below.
     */
    protected FaultResponse FAULT_VALIDATION_EXCEPTION;
    protected FaultResponse FAULT_SYSTEM_EXCEPTION;
    protected FaultResponse FAULT_SIGNATURE_EXCEPTION;

    /**
     * Parsed with Boolean.valueOf, so only the text "true" in any letter case gives true; any
     * other value gives false.
     */
    protected boolean IS_CHECK_SIGNATURE;
    protected boolean IS_SIGN_OUT_XML;

    protected DocumentBuilderFactory dbfDoc;
    protected XPath xpath;
    protected ClassLoader classLoader;

    protected Schema reportServiceSchema;
    /**
     * One validator shared by all calls; javax.xml.validation.Validator is not thread-safe, which
     * is why validateNodeBySchema is synchronized.
     */
    protected Validator reportServiceSchemaValidator;

    /**
     * The phase decides where in the CXF chain the subclass runs; every other field is filled
     * later by init, so the helpers are usable only after injection completes.
     */
    public BaseInterceptor(String phase) {
        super(phase);
    }

    @PostConstruct
    @Transactional
    private void init() {

        // getValue is called directly on the lookup result, so both property rows must exist for
        // init to succeed.
        IS_CHECK_SIGNATURE = Boolean.valueOf(
                systemPropertiesDao.getById("report.service.check.signature.on").getValue());

        IS_SIGN_OUT_XML = Boolean.valueOf(
                systemPropertiesDao.getById("report.service.signature.out.on").getValue());

        // Each fault is built from the error reference entry stored under the matching code in
        // Common.
        FAULT_SYSTEM_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(Common.FAULT_SYSTEM_EXCEPTION));
        FAULT_VALIDATION_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(Common.FAULT_VALIDATION_EXCEPTION));
        FAULT_SIGNATURE_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(Common.FAULT_SIGNATURE_EXCEPTION));

        // ClientProxy.getClient yields the CXF client behind the injected proxy; the cast requires
        // that client to use the HTTP transport, and the new policy replaces any client policy
        // already on the conduit.
        Client cryptoServiceClientC = ClientProxy.getClient(cryptoServiceClient);

        HTTPConduit cryptoServiceHttp = (HTTPConduit) cryptoServiceClientC.getConduit();
        HTTPClientPolicy cryptoServiceHttpClientPolicy = new HTTPClientPolicy();

        cryptoServiceHttpClientPolicy.setReceiveTimeout(this.cryptoServiceReceiveTimeout);
        cryptoServiceHttpClientPolicy.setConnectionTimeout(this.cryptoServiceConnectionTimeout);
        cryptoServiceHttp.setClient(cryptoServiceHttpClientPolicy);

        // Namespace aware so that elements in parsed documents keep their namespace URIs.
        dbfDoc = DocumentBuilderFactory.newInstance();
        dbfDoc.setNamespaceAware(true);

        xpath = XPathFactory.newInstance().newXPath();

        // Must be set before initReportServiceValidationSchema, which resolves the XSD through
        // this loader; the validator can only be created after the schema exists.
        classLoader = Thread.currentThread().getContextClassLoader();

        initReportServiceValidationSchema();

        reportServiceSchemaValidator = reportServiceSchema.newValidator();
    }

    /**
     * Получение ошибки из справочника
     *
     * @param repErrorCode код ошибки
     * @return RpRepErrors
     */
    protected RpRepErrors getRpRepError(int repErrorCode) {
        return rpRepErrorsDao.getById(repErrorCode);
    }

    /**
     * Перобразование Node в xml-строку
     *
     * @param node XML Node
     * @return XML строка
     */
    protected String nodeToString(Node node) {

        // The XML declaration is omitted, so an element serializes as just its markup. On a
        // TransformerException the error is logged and whatever was written so far is returned,
        // possibly an empty string.
        StringWriter sw = new StringWriter();

        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException e) {
            logger.error("nodeToString Transformer Exception");
        }

        return sw.toString();
    }

    /**
     * Валидация Node по XSD-схеме.
     *
     * @param requestNode Node
     * @throws FaultResponse при ошибке валидации
     */
    protected synchronized void validateNodeBySchema(Node requestNode) throws FaultResponse {

        try {
            // Any exception is logged with its cause and replaced by the shared validation fault,
            // so callers never see the original exception.
            reportServiceSchemaValidator.validate(new DOMSource(requestNode));
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw FAULT_VALIDATION_EXCEPTION;
        }
    }

    /**
     * Проверка электронной подписи Node
     *
     * @param requestNode Node
     * @return true -- если подпись верная и false -- если не верная
     * @throws Exception при ошибке вызова CheckXML
     */
    protected boolean checkNodeSignature(Node requestNode) throws Exception {

        // The node is sent as UTF-8 bytes. Exceptions from the remote call propagate to the
        // caller. The result code is compared to "VALID" ignoring case, so "valid" passes, while
        // "INVALID" or a null code returns false.
        CheckXmlResponse checkResult = cryptoServiceClient.checkXml(
                nodeToString(requestNode).getBytes("UTF-8"));

        if (!"VALID".equalsIgnoreCase(checkResult.getResultCode())) {
            return false;
        }

        return true;
    }

    /*
     * Инициализация XSD Схем для валидации.
     */
    private void initReportServiceValidationSchema() {

        try {
            // The XSD is resolved as a classpath resource. A SAXException is rethrown unchecked,
            // so init fails and the bean is not created.
            reportServiceSchema = SchemaFactory.newInstance(HTTP_WWW_W3_ORG_2001_XMLSCHEMA).newSchema(
                    classLoader.getResource(WSDL_XSD_REPORT_SERVICE_MESSAGES_V1_XSD));

        } catch (SAXException ex) {
            logger.error(ex.getMessage(), ex);
            throw new RuntimeException(ex);
        }
    }


    /**
     * Проверка на то является ли единственным переданный namespaceURI + localName called у первого найденного заданного context
     *
     * @param localName     имя тэга ноды
     * @param namespaceURI  namespace ноды
     * @param node          node (контекст поиска)
     * @return              первая найденная в контексте node нода
     * @throws  Exception   если не удалось идентифицировать
     */
    protected Node validateNodeFirstChildRequired(String localName, String namespaceURI, Node node) throws Exception {

        // A single slash matches only direct children of node, by local name and namespace URI
        // regardless of prefix. The expression is compiled again on every call.
        final XPathExpression expr = xpath.compile(
                String.format("current()/*[local-name()='%s' and namespace-uri()='%s']", localName, namespaceURI));

        NodeList nodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);

        // Exactly one match is required: with zero matches, or with two children of the same name
        // and namespace, the validation fault is thrown. The single match is schema-validated
        // before it is returned.
        if (nodeList != null && nodeList.getLength() == 1) {

            Node requestNode = nodeList.item(0);

            validateNodeBySchema(requestNode);

            return requestNode;
        }

        logger.error("Невозможно определить обязательный головной элемент.");
        throw FAULT_VALIDATION_EXCEPTION;
    }

    /**
     * Проверка на то существует ли данный namespaceURI + localName called у заданного context
     *
     * @param localName     имя тэга ноды
     * @param namespaceURI  namespace ноды
     * @param node          node (контекст поиска)
     * @return              существует или нет
     * @throws Exception    если не удалось идентифицировать
     */
    protected boolean isChildrenExistByNameAndNS(final String localName, final String namespaceURI,
            Node node) throws Exception {

        final XPathExpression expr = xpath.compile(
                String.format("current()/*[local-name()='%s' and namespace-uri()='%s']", localName, namespaceURI));

        NodeList nodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);

        // Zero matches gives false and one gives true; two or more fall through to the validation
        // fault below.
        if (nodeList == null || nodeList.getLength() == 0) {
            return false;
        }

        if (nodeList.getLength() == 1) {
            return true;
        }

        logger.error("Невозможно определить необязательную подпись.");

        throw FAULT_VALIDATION_EXCEPTION;
    }

    /**
     * Метод получения ведомости нод по namespaceURI + localName и заданному context
     *
     * @param localName     имя тэга ноды
     * @param namespaceURI  namespace ноды
     * @param node          node (контекст поиска)
     * @return              список нод
     * @throws Exception    если не удалось идентифицировать
     */
    protected NodeList getNodeListByNameNS(String localName, String namespaceURI, Node node) throws Exception {

        // A double slash matches descendants at any depth in document order, not only direct
        // children. The list is returned without a count check, so it may be empty.
        final XPathExpression expr = xpath.compile(
                String.format("current()//*[local-name()='%s' and namespace-uri()='%s']", localName, namespaceURI));

        return (NodeList) expr.evaluate(node, XPathConstants.NODESET);
    }
}
