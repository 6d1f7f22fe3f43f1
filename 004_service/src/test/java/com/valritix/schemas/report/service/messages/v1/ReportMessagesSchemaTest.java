/*
 * Checks that messages marshalled from the contract classes pass the service's XSD and that a
 * getReport request reads back unchanged. setUp builds one JAXBContext from the classes the
 * service interface lists in @XmlSeeAlso and one Validator from the XSD, before any test runs.
 * Each test builds objects with the private helpers, wraps them through the messages ObjectFactory
 * and passes them to validate; the first test then unmarshals the DOM and compares it with the
 * original through assertSameContent.
 */
package com.valritix.schemas.report.service.messages.v1;

import com.valritix.schemas.report.service.common.v1.HeaderType;
import com.valritix.schemas.report.service.common.v1.InitiatorType;
import com.valritix.schemas.report.service.types.v1.ArrayNumberType;
import com.valritix.schemas.report.service.types.v1.ArraySrtingType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.IntervalDateType;
import com.valritix.schemas.report.service.types.v1.IntervalNumberType;
import com.valritix.schemas.report.service.types.v1.ParameterValueType;
import com.valritix.schemas.report.service.types.v1.ReportFormat;
import com.valritix.schemas.report.service.types.v1.ReportListParameterListType;
import com.valritix.schemas.report.service.types.v1.ReportListParameterType;
import com.valritix.schemas.report.service.types.v1.ReportListParameterTypeType;
import com.valritix.schemas.report.service.types.v1.ReportListResponseResultType;
import com.valritix.schemas.report.service.types.v1.ReportListType;
import com.valritix.schemas.report.service.types.v1.ReportParameterListType;
import com.valritix.schemas.report.service.types.v1.ReportParameterType;
import com.valritix.schemas.report.service.types.v1.ReportType;
import com.valritix.schemas.report.service.types.v1.ResultType;
import com.valritix.schemas.report.service.types.v1.ValidListElementType;
import com.valritix.schemas.report.service.types.v1.ValidListType;
import com.valritix.schemas.report.service.v1.ReportServiceInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The message schema the service validates request bodies against, and the classes that write and
 * read those bodies, agree.
 */
public class ReportMessagesSchemaTest {

    /**
     * A JAXBContext is thread-safe and costly to build, so it is kept; marshallers and
     * unmarshallers are made per use.
     */
    private static JAXBContext context;
    /**
     * Validator is not thread-safe; it is shared because these tests run one after another.
     */
    private static Validator validator;
    private final ObjectFactory messages = new ObjectFactory();

    @BeforeClass
    public static void setUp() throws Exception {
        // the same context the service interface declares, the same schema the service loads
        context = JAXBContext.newInstance(ReportServiceInterface.class.getAnnotation(XmlSeeAlso.class).value());
        validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                .newSchema(ReportMessagesSchemaTest.class.getClassLoader().getResource("wsdl/xsd/report-messages-v1.xsd"))
                .newValidator();
    }

    /**
     * Sets one parameter of each of the eight value kinds, so every ParameterValueType field is
     * written, validated and read back once.
     */
    @Test
    public void getReportRequestWithEveryValueKindValidatesAndReadsBack() throws Exception {
        GetReportRequestType request = getReportRequest();
        ReportParameterListType parameters = new ReportParameterListType();
        request.setReportParameters(parameters);
        // parameter adds a named entry and hands back its fresh, empty value holder, so each
        // following line fills exactly one choice.
        ParameterValueType value = parameter(parameters, "date");
        value.setDateValue(date(2024, 1, 31));
        // assertSameContent compares BigDecimal with equals, which counts scale: 12.50 must come
        // back as 12.50, since 12.5 would not be equal.
        parameter(parameters, "number").setNumberValue(new BigDecimal("12.50"));
        parameter(parameters, "string").setStringValue("Текст");
        parameter(parameters, "boolean").setBooleanValue(Boolean.TRUE);
        ArrayNumberType numbers = new ArrayNumberType();
        numbers.getNumber().add(BigDecimal.ONE);
        numbers.getNumber().add(new BigDecimal("-7"));
        parameter(parameters, "arrayNumber").setArrayNumberValue(numbers);
        ArraySrtingType strings = new ArraySrtingType();
        strings.getString().add("a");
        strings.getString().add("b");
        parameter(parameters, "arrayString").setArrayStringValue(strings);
        IntervalDateType dates = new IntervalDateType();
        dates.setDateFrom(date(2024, 1, 1));
        dates.setDateTo(date(2024, 2, 1));
        parameter(parameters, "intervalDate").setIntervalDateValue(dates);
        // Only numberFrom is set: the missing numberTo must be omitted in XML and read back as
        // null, which the null-to-null compare at the end checks.
        IntervalNumberType interval = new IntervalNumberType();
        interval.setNumberFrom(BigDecimal.ZERO);
        parameter(parameters, "intervalNumber").setIntervalNumberValue(interval);

        Document xml = validate(messages.createGetReportRequest(request));

        Object read = context.createUnmarshaller().unmarshal(xml);
        // createGetReportRequest(null) only supplies the root element's QName to compare with the
        // name read back.
        assertEquals(messages.createGetReportRequest(null).getName(), ((JAXBElement<?>) read).getName());
        // The path prefixes failure messages; a mismatch in the second parameter's number would
        // report a path ending in parameter[1].value.numberValue.
        assertSameContent("getReportRequest", request, ((JAXBElement<?>) read).getValue());
    }

    @Test
    public void getReportRequestWithoutReportUUIDFailsValidation() throws Exception {
        GetReportRequestType request = getReportRequest();
        // The marshaller does not enforce required fields; the null reportUUID is just left out,
        // so only the schema can reject the request.
        request.setReportUUID(null);
        try {
            validate(messages.createGetReportRequest(request));
            // fail throws AssertionError, which the SAXException catch below does not swallow, so
            // a request that passes fails the test.
            fail("a request without reportUUID passed the schema");
        } catch (SAXException expected) {
            // the service answers such a request with its validation fault
        }
    }

    /**
     * Validates a report with one interval and one list-valued parameter; responses get no
     * read-back.
     */
    @Test
    public void getReportListResponseWithReportAndParametersValidates() throws Exception {
        ReportListParameterType period = new ReportListParameterType();
        period.setName("PERIOD");
        period.setLabel("Период");
        period.setRequired(true);
        period.setType(new ReportListParameterTypeType());
        period.getType().setCode("IntervalDate");
        period.getType().setIntervalFromName("DATE_FROM");
        period.getType().setIntervalToName("DATE_TO");
        ReportListParameterType region = new ReportListParameterType();
        region.setName("REGION");
        region.setLabel("Регион");
        region.setDescription("Код региона");
        region.setType(new ReportListParameterTypeType());
        region.getType().setCode("String");
        region.setPattern("\\d{2}");
        region.setValidList(new ValidListType());
        ValidListElementType moscow = new ValidListElementType();
        moscow.setCode("77");
        moscow.setName("Москва");
        region.getValidList().getListOfValues().add(moscow);
        ReportType report = new ReportType();
        report.setReportUUID("7d1b3c52-3f0e-4a7e-9a55-0e2f8d1c6b01");
        report.setName("Отчёт");
        report.setDescription("Описание");
        // getParameters does not create the holder, so it is set first; otherwise the next line
        // would throw NullPointerException.
        report.setParameters(new ReportListParameterListType());
        report.getParameters().getParameter().add(period);
        report.getParameters().getParameter().add(region);
        ReportListResponseResultType result = new ReportListResponseResultType();
        result.setResult(new ResultType());
        result.getResult().setCode("0");
        result.getResult().setText("Успешно");
        result.setReports(new ReportListType());
        result.getReports().getReport().add(report);
        GetReportListResponseType response = new GetReportListResponseType();
        response.setRequestHeader(header("OPC"));
        response.setResponseHeader(header("RNIP"));
        response.setResponseResult(result);

        validate(messages.createGetReportListResponse(response));
    }

    /**
     * Base request for both request tests: the first adds parameters, the second removes
     * reportUUID.
     */
    private GetReportRequestType getReportRequest() throws Exception {
        GetReportRequestType request = new GetReportRequestType();
        request.setRequestHeader(header("OPC"));
        request.setReportUUID("5f0c6a0e-8d7b-4b8e-9c1e-2b6f0f1d2a33");
        request.setFormat(ReportFormat.EXCEL);
        request.setClientId("c1");
        return request;
    }

    /**
     * Fixed headerUUID and creation time, with a sender carrying the given id.
     */
    private static HeaderType header(String senderId) throws Exception {
        HeaderType header = new HeaderType();
        header.setHeaderUUID("3a7e1f4c-0b9d-4c2e-8f6a-1d5b7c9e0f21");
        header.setCreateDateTime(date(2024, 3, 15));
        header.setSender(new InitiatorType());
        header.getSender().setId(senderId);
        return header;
    }

    /**
     * Appends a parameter with an empty value holder and returns that holder for the caller to
     * fill.
     */
    private static ParameterValueType parameter(ReportParameterListType parameters, String name) {
        ReportParameterType parameter = new ReportParameterType();
        parameter.setName(name);
        parameter.setValue(new ParameterValueType());
        parameters.getParameter().add(parameter);
        return parameter.getValue();
    }

    private static XMLGregorianCalendar date(int year, int month, int day) throws Exception {
        // Months are given from 1 and shifted because GregorianCalendar counts from 0: month 1
        // becomes 0. The time is fixed at 10:30 in the JVM's default zone.
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar(year, month - 1, day, 10, 30));
    }

    private static Document validate(JAXBElement<?> message) throws Exception {
        DOMResult dom = new DOMResult();
        context.createMarshaller().marshal(message, dom);
        Document document = (Document) dom.getNode();
        // Validates the root element; a schema violation throws SAXException out of validate,
        // which the second test catches.
        validator.validate(new DOMSource(document.getDocumentElement()));
        return document;
    }

    /** Compares every field of the contract classes, lists element by element. */
    private static void assertSameContent(String path, Object expected, Object actual) throws IllegalAccessException {
        // Lists match by size first, then element by element with the index added to the path.
        if (expected instanceof List && actual instanceof List) {
            assertEquals(path + " size", ((List<?>) expected).size(), ((List<?>) actual).size());
            for (int i = 0; i < ((List<?>) expected).size(); i++) {
                assertSameContent(path + "[" + i + "]", ((List<?>) expected).get(i), ((List<?>) actual).get(i));
            }
        } else if (expected != null && actual != null && expected.getClass().getName().startsWith("com.valritix.schemas")
                && !expected.getClass().isEnum()) {
            // Contract classes, those under com.valritix.schemas except enums, must be of the same
            // class and are compared field by field through reflection, recursing into nested
            // holders and lists.
            assertEquals(path, expected.getClass(), actual.getClass());
            for (Field field : expected.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    assertSameContent(path + "." + field.getName(), field.get(expected), field.get(actual));
                }
            }
        } else {
            // Leaves, enums and nulls go through equals; a null on one side and an empty list on
            // the other also land here and fail.
            assertEquals(path, expected, actual);
        }
    }
}
