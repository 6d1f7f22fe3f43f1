/*
 * Tests report administration as the seed admin: uploading a report template, defining a
 * dynamic-list parameter with conditions and checking it, and reordering parameters. Before each
 * test a temporary directory with a jasper subfolder is created, and a small HttpServer on a free
 * local port serves a clustersConfig.xml that names that directory. upload sets the request's
 * local address and port to that server, so the UI fetches this config and writes templates into
 * the directory. Stored rows are read back with JDBC.
 */
package com.valritix.opc.ui;

import com.sun.net.httpserver.HttpServer;
import com.valritix.opc.ui.util.MessageInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * Adding a report with its template file, and the report's parameters.
 */
public class ReportAdminTest extends AbstractUiTest {

    /**
     * Session of the seed admin, logged in again before each test.
     */
    private MockHttpSession admin;

    /**
     * Local HTTP server that answers only /clustersConfig.xml; it is stopped after each test.
     */
    private HttpServer clustersConfig;

    /**
     * Temporary cluster directory; the test checks that the uploaded template ends up in its
     * jasper subfolder.
     */
    private File clusterDir;

    @Before
    public void setUp() throws Exception {
        // Logs in first, because upload and roleParam attach this session.
        admin = login("admin", "Admin123");
        // the directory clustersConfig.xml lists, served where the UI fetches it from (its own address)
        clusterDir = Files.createTempDirectory("cluster").toFile();
        // Creates up front the subfolder that the stored relative PATH jasper/<guid>.jasper points
        // into.
        new File(clusterDir, "jasper").mkdir();
        // Builds the config naming clusterDir with a trailing slash; the stored relative PATH is
        // resolved under it, as the file check in the first test shows.
        final byte[] config = ("<clusters><cluster path=\"" + clusterDir.getPath() + "/\"/></clusters>")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and upload reads the real port back from
        // getAddress().
        clustersConfig = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every request on this path with status 200 and the same config bytes, then
        // closes the exchange.
        clustersConfig.createContext("/clustersConfig.xml", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        clustersConfig.start();
    }

    @After
    public void tearDown() {
        // Stops with no delay so the port is released before the next test.
        clustersConfig.stop(0);
    }

    @Test
    public void addsReportWritingTemplateIntoClusterDirectory() throws Exception {
        // Arbitrary bytes; only an exact copy of them on disk is checked.
        byte[] template = {1, 2, 3};
        // The report is added through the form, with the name and active flag that upload sets.
        MvcResult result = mvc.perform(upload("report.jasper", template)).andReturn();
        // Finds the new report by the name upload sends.
        String guid = jdbc.queryForObject("SELECT GUID FROM RNP_RP_REPORTS WHERE NAME = 'Загруженный'", String.class);
        // A successful add redirects to the view page of the new report.
        assertEquals("/viewReport.html?guid=" + guid, result.getResponse().getRedirectedUrl());
        // The stored path is jasper/<guid>.jasper and does not depend on the uploaded file name
        // report.jasper.
        assertEquals("jasper/" + guid + ".jasper",
                jdbc.queryForObject("SELECT PATH FROM RNP_RP_REPORTS WHERE GUID = ?", String.class, guid));
        // The file written in the cluster directory holds exactly the uploaded bytes.
        assertArrayEquals(template, Files.readAllBytes(new File(clusterDir, "jasper/" + guid + ".jasper").toPath()));

        // The same bytes uploaded as .jrxml are refused, and the form is re-rendered with the
        // wrong-format code.
        mvc.perform(upload("report.jrxml", template))
                .andExpect(view().name("editReport"))
                .andExpect(fieldErrorCode("report", "reportFile", "report.validation.reportFile.wrong.format"));
    }

    @Test
    public void addsDynamicListParameterWithConditionAndChecksIt() throws Exception {
        // Inserts a bare report so that parameters can be attached to it.
        String report = insertReport();
        // Adding the parameter redirects to that report's parameter list.
        mvc.perform(roleParam("/addReportParam.html", report, "ADMIN"))
                .andExpect(redirectedUrl("/reportParams.html?reportGuid=" + report));
        // Joins the parameter, its dynamic list and the list's conditions; ordering by COLUMN_NAME
        // puts the CODE condition before the NAME one.
        List<Map<String, Object>> stored = jdbc.queryForList("SELECT L.TABLE_NAME, L.CODE_COLUMN, C.COLUMN_NAME, "
                + "C.OPERATION_CODE, C.VALUE_TYPE, C.VALUE FROM RNP_RP_REP_PARAMETERS P JOIN RNP_DYNAMIC_LISTS L ON L.GUID = "
                + "P.DYNAMIC_LIST_GUID JOIN RNP_DLS_WHERE_CONDITIONS C ON C.DYNAMIC_LIST_GUID = L.GUID WHERE P.REP_GUID = ? "
                + "ORDER BY C.COLUMN_NAME", report);
        // values() follows the select-list order: table, code column, condition column, operation,
        // value type and value.
        assertEquals("[RNP_CL_USER_ROLES, CODE, CODE, EQ, String, ADMIN]", stored.get(0).values().toString());
        assertEquals("[RNP_CL_USER_ROLES, CODE, NAME, NEQ, String, x]", stored.get(1).values().toString());

        // The same form posted to the check URL runs the list query; with ADMIN it finds rows and
        // reports success.
        assertEquals("Параметр настроен верно.", checkMessage(roleParam("/checkReportParam.html", report, "ADMIN")));
        // With NOBODY the CODE condition matches no row, so the check reports an empty list.
        assertEquals("Список значений параметра пуст или запрос не выполняется.",
                checkMessage(roleParam("/checkReportParam.html", report, "NOBODY")));
    }

    @Test
    public void movesParameterUp() throws Exception {
        String report = insertReport();
        // Adds two manual Number parameters in this order, so second ends up below first.
        for (String name : new String[]{"first", "second"}) {
            mvc.perform(post("/addReportParam.html").session(admin).param("reportGuid", report).param("name", name)
                    .param("label", name).param("reportParamType", "Number").param("inputType", "manual"));
        }
        // Looks up the GUID of second, which the move request needs.
        String second = jdbc.queryForObject("SELECT GUID FROM RNP_RP_REP_PARAMETERS WHERE REP_GUID = ? AND NAME = 'second'",
                String.class, report);
        // Moving second UP swaps it with first and returns to the list.
        mvc.perform(post("/changeReportParamOrderNumber.html").session(admin).param("guid", second).param("move", "UP"))
                .andExpect(redirectedUrl("/reportParams.html?reportGuid=" + report));
        assertEquals("[second, first]", jdbc.queryForList("SELECT NAME FROM RNP_RP_REP_PARAMETERS WHERE REP_GUID = ? "
                + "ORDER BY ORDER_NUMBER", String.class, report).toString());
        // the first parameter has none above it: the move is ignored
        mvc.perform(post("/changeReportParamOrderNumber.html").session(admin).param("guid", second).param("move", "UP"))
                .andExpect(redirectedUrl("/reportParams.html?reportGuid=" + report));
        // second is already at the top, so a second UP leaves the order unchanged.
        assertEquals("[second, first]", jdbc.queryForList("SELECT NAME FROM RNP_RP_REP_PARAMETERS WHERE REP_GUID = ? "
                + "ORDER BY ORDER_NUMBER", String.class, report).toString());
        // the edited parameter is not offered as the one it depends on
        Object names = mvc.perform(get("/editReportParam.html").session(admin).param("guid", second)).andReturn()
                .getModelAndView().getModel().get("uiReportParams");
        // uiReportParams maps each name to itself and holds only first, because second is the
        // parameter being edited.
        assertEquals("{first=first}", names.toString());
    }

    /**
     * Builds the add-report upload with no content type on the file, so the accepted and refused
     * uploads differ only in the extension.
     */
    private MockHttpServletRequestBuilder upload(String fileName, byte[] content) {
        return fileUpload("/addReport.html").file(new MockMultipartFile("reportFile", fileName, null, content))
                .session(admin).param("name", "Загруженный").param("isActive", "true")
                .with(request -> {
                    // The local address and port point at the config server, which is where the UI
                    // looks for clustersConfig.xml.
                    request.setLocalAddr("127.0.0.1");
                    request.setLocalPort(clustersConfig.getAddress().getPort());
                    return request;
                });
    }

    /** A dynamic list of roles whose code equals the given constant. */
    private MockHttpServletRequestBuilder roleParam(String url, String report, String code) {
        // Condition 0 compares CODE with the given code, and condition 1 adds NAME not equal to x;
        // both are constant VARCHAR2 comparisons.
        return post(url).session(admin).param("reportGuid", report).param("name", "role").param("label", "Роль")
                .param("reportParamType", "String").param("inputType", "dynamic").param("tableName", "RNP_CL_USER_ROLES")
                .param("mainField", "CODE").param("displayFields", "NAME")
                .param("chooseConditions[0].fieldName", "CODE").param("chooseConditions[0].fieldType", "VARCHAR2")
                .param("chooseConditions[0].conditionType", "EQ").param("chooseConditions[0].valueType", "constant")
                .param("chooseConditions[0].stringValue", code)
                .param("chooseConditions[1].fieldName", "NAME").param("chooseConditions[1].fieldType", "VARCHAR2")
                .param("chooseConditions[1].conditionType", "NEQ").param("chooseConditions[1].valueType", "constant")
                .param("chooseConditions[1].stringValue", "x");
    }

    /**
     * The check re-renders the edit form and puts its result into spgMessageInfo.
     */
    private String checkMessage(MockHttpServletRequestBuilder request) throws Exception {
        MvcResult result = mvc.perform(request).andExpect(view().name("editReportParam")).andReturn();
        // Throws NullPointerException if the check set no message.
        return ((MessageInfo) result.getRequest().getAttribute("spgMessageInfo")).getText();
    }

    /**
     * Inserts an active, non-personal report by JDBC with a unique name; its path names a file
     * these parameter tests never read.
     */
    private String insertReport() {
        String guid = UUID.randomUUID().toString();
        jdbc.update("INSERT INTO RNP_RP_REPORTS (GUID, NAME, IS_ACTIVE, PATH, IS_PERSONAL, INSERT_DATE) "
                + "VALUES (?, ?, 1, 'jasper/none.jasper', 0, SYSTIMESTAMP)", guid, "Отчет " + guid);
        return guid;
    }
}
