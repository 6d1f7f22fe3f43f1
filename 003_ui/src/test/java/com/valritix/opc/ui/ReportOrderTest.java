/*
 * Tests ordering a report. A CXF JAX-WS server publishes the nested ReportService on a free local
 * port, and the injected client bean is pointed at it, so a posted order goes through the UI's
 * service layer to this stub, which keeps the request for inspection. setUp creates a fresh
 * VIEWER, a personal report named after that login, and three parameters (Date, IntervalNumber,
 * ArrayString) with ORDER_NUMBER 1 to 3, only the first of them required. order() must mirror
 * those rows: the same guids, names and types, at indices 0 to 2. The last test inserts processing
 * rows directly and searches them through the personal reports screen.
 */
package com.valritix.opc.ui;

import com.valritix.opc.ui.model.report.UiProcessing;
import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.model.report.UiReportParam;
import com.valritix.opc.ui.service.UserReportService;
import com.valritix.opc.ui.util.MessageInfo;
import com.valritix.opc.ui.util.PagedListHolder;
import com.valritix.schemas.report.service.common.v1.PingResultCode;
import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;
import com.valritix.schemas.report.service.types.v1.ParameterValueType;
import com.valritix.schemas.report.service.types.v1.ReportParameterType;
import com.valritix.schemas.report.service.types.v1.ReportResponseResultType;
import com.valritix.schemas.report.service.types.v1.ResultType;
import com.valritix.schemas.report.service.v1.ReportServiceInterface;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.xml.ws.BindingProvider;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * Ordering a report through the report service, and the personal reports list.
 */
public class ReportOrderTest extends AbstractUiTest {

    /** Stands in for the report service: keeps the request and answers with the given code. */
    public static class ReportService implements ReportServiceInterface {
        /**
         * Last request received; it stays null until getReport is called, which the validation
         * test relies on.
         */
        GetReportRequestType request;
        /**
         * Result code to answer with; with "0" the order succeeds, and one test sets 20104 to get
         * a refusal.
         */
        String code = "0";

        /**
         * Always answers with the same text and URL, so what the UI shows depends only on code.
         */
        public GetReportResponseType getReport(GetReportRequestType request) {
            this.request = request;
            ResultType result = new ResultType();
            result.setCode(code);
            result.setText("Отчет недоступен пользователю");
            GetReportResponseType response = new GetReportResponseType();
            response.setResponseResult(new ReportResponseResultType());
            response.getResponseResult().setResult(result);
            response.getResponseResult().setURL("http://localhost/reports/r.xlsx");
            return response;
        }

        public GetReportListResponseType getReportList(GetReportListRequestType request) {
            return null;
        }

        public PingResultCode ping() {
            return null;
        }
    }

    /**
     * Client bean from the context; setUp overrides its endpoint address, and the override stays
     * on this shared bean.
     */
    @Autowired
    private ReportServiceInterface reportServiceClient;

    /**
     * Called directly in one test to convert a UiReport without the web layer; getReportParameters
     * on its result gives the parameter list.
     */
    @Autowired
    private UserReportService userReportService;

    /**
     * JUnit 4 creates a new test instance per test, so each test gets a fresh stub with request
     * null and code "0".
     */
    private final ReportService service = new ReportService();

    private Server server;

    private String viewer;

    private String report;

    @Before
    public void setUp() throws Exception {
        int port;
        // Opens a socket on port 0 to get a free port number, then closes it so that CXF can bind
        // the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setServiceClass(ReportServiceInterface.class);
        factory.setServiceBean(service);
        // The path must match the address the client is pointed at just below.
        factory.setAddress("http://localhost:" + port + "/services/ReportService");
        // create() starts publishing the stub at that address.
        server = factory.create();
        ((BindingProvider) reportServiceClient).getRequestContext()
                .put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "http://localhost:" + port + "/services/ReportService");

        // A new user per test keeps the report name and the processings apart from other tests.
        viewer = createUser("VIEWER", "Secret123");
        report = UUID.randomUUID().toString();
        // IS_PERSONAL is 1 and the name includes the login, so the search test finds only this
        // report.
        jdbc.update("INSERT INTO RNP_RP_REPORTS (GUID, NAME, IS_ACTIVE, PATH, IS_PERSONAL, INSERT_DATE) "
                + "VALUES (?, ?, 1, 'jasper/r.jasper', 1, SYSTIMESTAMP)", report, "Отчет " + viewer);
        // Order numbers 1 to 3 fix the parameter order that the sent request keeps; addParam makes
        // only order 1 required.
        addParam("day", "Date", 1);
        addParam("amount", "IntervalNumber", 2);
        addParam("codes", "ArrayString", 3);
    }

    @After
    public void tearDown() {
        // Stops the endpoint after each test; the next test publishes on a new port.
        server.destroy();
    }

    @Test
    public void orderReachesReportServiceWithConvertedParameters() throws Exception {
        MockHttpSession session = login(viewer, "Secret123");
        // Choosing the report opens the configure form.
        mvc.perform(post("/chooseReport.html").session(session).param("reportGuid", report))
                .andExpect(view().name("configureReport"));

        // Index 1 gets the interval bounds and index 2 the comma-separated codes, in the same
        // order as in setUp.
        mvc.perform(order(session, "05.02.2024").param("reportParams[1].value.numberFrom", "10")
                .param("reportParams[1].value.numberTo", "20").param("reportParams[2].value.stringsArray", "A,B"))
                .andExpect(redirectedUrl("/personalReports.html"))
                .andExpect(flash().attribute("reportURL", "http://localhost/reports/r.xlsx"));

        // The stub kept the request it received, so the converted values can be checked.
        GetReportRequestType sent = service.request;
        assertEquals(report, sent.getReportUUID());
        assertEquals("EXCEL", sent.getFormat().name());
        // clientId is the GUID of the ordering user.
        assertEquals(userGuid(), sent.getClientId());
        // The sender id in the request header is OPC.
        assertEquals("OPC", sent.getRequestHeader().getSender().getId());
        List<ReportParameterType> params = sent.getReportParameters().getParameter();
        assertEquals(3, params.size());
        ParameterValueType day = params.get(0).getValue();
        // 05.02.2024 is read day first and becomes the XML date 2024-02-05; only the first 10
        // characters are compared, leaving out any time or zone part.
        assertEquals("day 2024-02-05", params.get(0).getName() + " " + day.getDateValue().toXMLFormat().substring(0, 10));
        ParameterValueType amount = params.get(1).getValue();
        assertEquals("10 20", amount.getIntervalNumberValue().getNumberFrom() + " " + amount.getIntervalNumberValue().getNumberTo());
        // A,B is split on the comma into two strings.
        assertEquals("[A, B]", params.get(2).getValue().getArrayStringValue().getString().toString());
    }

    @Test
    public void parametersWithoutValuesAreLeftOutOfTheRequest() {
        // Built in memory with no HTTP request: flag has a null value, and numbers holds an empty
        // string and 5.
        UiReport order = new UiReport();
        order.setGuid(report);
        order.setFormat("EXCEL");
        UiReportParam flag = new UiReportParam();
        flag.setName("flag");
        flag.setReportParamType("Boolean");
        flag.setValue(null);
        UiReportParam numbers = new UiReportParam();
        numbers.setName("numbers");
        numbers.setReportParamType("ArrayNumber");
        // A new UiReportParam already has a value with a list, so the list can be filled directly.
        numbers.getValue().getNumbersArray().addAll(Arrays.asList("", "5"));
        order.getReportParams().addAll(Arrays.asList(flag, numbers));

        List<ReportParameterType> sent = userReportService.getReport(order).getReportParameters().getParameter();
        // The Boolean with a null value is dropped, and the empty array element is removed,
        // leaving numbers with [5].
        assertEquals(1, sent.size());
        assertEquals("numbers [5]", sent.get(0).getName() + " " + sent.get(0).getValue().getArrayNumberValue().getNumber());
    }

    @Test
    public void wrongDateStaysOnFormAndServiceRefusalShowsItsText() throws Exception {
        MockHttpSession session = login(viewer, "Secret123");
        // A date not in dd.MM.yyyy fails on the nested dateValue field, and the form is shown
        // again.
        mvc.perform(order(session, "5 февраля"))
                .andExpect(view().name("configureReport"))
                .andExpect(fieldErrorCode("report", "reportParams[0].value.dateValue",
                        "configureReport.validation.wrong.pattern"));
        // The stub received nothing, so validation stops the order before the service is called.
        assertNull(service.request);

        // With code 20104 the UI stays on the form and shows the service's text instead of
        // redirecting.
        service.code = "20104";
        MvcResult refused = mvc.perform(order(session, "05.02.2024")).andExpect(view().name("configureReport")).andReturn();
        assertEquals("Отчет недоступен пользователю",
                ((MessageInfo) refused.getRequest().getAttribute("spgMessageInfo")).getText());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchesOwnProcessingsByStatusAndDate() throws Exception {
        // Two processings of the same report: status 0 in January and status 80002 in March 2024.
        addProcessing(0, "2024-01-10 10:00:00");
        addProcessing(80002, "2024-03-10 10:00:00");
        MockHttpSession session = login(viewer, "Secret123");

        // The search posts the filter and redirects; the results come from the next GET in the
        // same session, so the filter survives the redirect there.
        mvc.perform(post("/searchPersonalReports.html").session(session).param("name", "Отчет " + viewer).param("status", "0"))
                .andExpect(redirectedUrl("/personalReports.html"));
        MvcResult done = mvc.perform(get("/personalReports.html").session(session)).andReturn();
        // personalReports is a PagedListHolder whose page list holds the matches.
        List<UiProcessing> found = ((PagedListHolder<UiProcessing>) done.getModelAndView().getModel().get("personalReports")).getPageList();
        assertEquals(1, found.size());
        // Status 0 selects only the January processing.
        assertEquals("Отчет " + viewer + " 0", found.get(0).getReportName() + " " + found.get(0).getStatus());

        // With no status but with dateFrom 01.03.2024, only the March processing matches.
        mvc.perform(post("/searchPersonalReports.html").session(session).param("name", "Отчет " + viewer)
                .param("dateFrom", "01.03.2024"));
        MvcResult later = mvc.perform(get("/personalReports.html").session(session)).andReturn();
        found = ((PagedListHolder<UiProcessing>) later.getModelAndView().getModel().get("personalReports")).getPageList();
        assertEquals(1, found.size());
        assertEquals("80002", found.get(0).getStatus());
    }

    /** The configureReport form as the browser sends it, with the day parameter's value. */
    private MockHttpServletRequestBuilder order(MockHttpSession session, String day) {
        // The form's top-level fields; only the day value changes between calls.
        MockHttpServletRequestBuilder request = post("/getReport.html").session(session).param("guid", report)
                .param("format", "EXCEL").param("reportParams[0].value.dateValue", day);
        String[][] params = {{"day", "Date"}, {"amount", "IntervalNumber"}, {"codes", "ArrayString"}};
        for (int i = 0; i < params.length; i++) {
            // Guids are built the same way as in addParam, from the first 30 characters of the
            // report guid plus the name, so the form refers to the stored rows.
            request.param("reportParams[" + i + "].guid", report.substring(0, 30) + params[i][0])
                    .param("reportParams[" + i + "].name", params[i][0]).param("reportParams[" + i + "].label", params[i][0])
                    .param("reportParams[" + i + "].reportParamType", params[i][1])
                    .param("reportParams[" + i + "].isRequired", String.valueOf(i == 0));
        }
        return request;
    }

    private void addParam(String name, String type, int order) {
        // Derives the GUID from the report guid and the name, and sets IS_REQUIRED to 1 only for
        // order 1.
        jdbc.update("INSERT INTO RNP_RP_REP_PARAMETERS (GUID, RPT_CODE, REP_GUID, NAME, LABEL, IS_REQUIRED, ORDER_NUMBER) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?)", report.substring(0, 30) + name, type, report, name, name, order == 1 ? 1 : 0, order);
    }

    /**
     * Inserts a request row, then a processing linked to it, to the viewer and to the report, with
     * the given status and insert date.
     */
    private void addProcessing(int status, String date) {
        String request = UUID.randomUUID().toString();
        // The processing row refers to this request through REQUEST_GUID, so the request is
        // inserted first.
        jdbc.update("INSERT INTO RNP_RP_REQUESTS (GUID, TYPE_CODE, INSERT_DATE) VALUES (?, 'getReport', SYSTIMESTAMP)", request);
        jdbc.update("INSERT INTO RNP_RP_PROCESSINGS (GUID, REQUEST_GUID, USER_GUID, STATUS_CODE, REPORT_GUID, FORMAT, "
                        + "REPORT_URL, INSERT_DATE) VALUES (?, ?, ?, ?, ?, 'EXCEL', 'http://localhost/r.xlsx', ?)",
                UUID.randomUUID().toString(), request, userGuid(), status, report, java.sql.Timestamp.valueOf(date));
    }

    /**
     * Looks up the viewer's GUID, which the service request and the processings use.
     */
    private String userGuid() {
        return jdbc.queryForObject("SELECT GUID FROM RNP_USERS WHERE LOGIN = ?", String.class, viewer);
    }
}
