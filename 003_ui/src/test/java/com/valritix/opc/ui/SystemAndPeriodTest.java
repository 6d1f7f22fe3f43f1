/*
 * Drives the admin screens through MockMvc: each test logs in a user created with role ADMIN,
 * posts forms and checks the view, field errors, redirect or flash text, then reads rows through
 * jdbc to confirm the effect. Period jobs are written straight into RNP_PERIOD_JOBS by addJob. The
 * export test starts a local HTTP server, points the controller's endpointUrl at it for the test's
 * duration, and restores the field and stops the server afterwards.
 */
package com.valritix.opc.ui;

import com.sun.net.httpserver.HttpServer;
import com.valritix.opc.dbaccess.model.RnpPeriodJobs;
import com.valritix.opc.ui.util.MessageInfo;
import com.valritix.opc.ui.util.PagedListHolder;
import com.valritix.opc.ui.web.controller.export.ExportTaskController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.UUID;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MvcResult;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * System properties, the period setting, the period jobs list and export tasks.
 */
public class SystemAndPeriodTest extends AbstractUiTest {

    /**
     * Property code used both in the edit requests and to read the stored VALUE back.
     */
    private static final String CODE = "systematika.operator.dszn.link";

    @Test
    public void adminEditsSystemProperty() throws Exception {
        MockHttpSession session = login(createUser("ADMIN", "Secret123"), "Secret123");
        mvc.perform(get("/systemProperties.html").session(session)).andExpect(view().name("systemProperties"));
        mvc.perform(get("/editSystemProperty.html").param("code", CODE).session(session))
                .andExpect(view().name("editSystemProperty"));

        // A value of a single space fails validation on value, so the form is shown again and
        // nothing is saved.
        mvc.perform(post("/editSystemProperty.html").session(session).param("code", CODE).param("value", " ")
                .param("description", "Ссылка")).andExpect(model().attributeHasFieldErrors("systemProperty", "value"));
        mvc.perform(post("/editSystemProperty.html").session(session).param("code", CODE).param("value", "http://x/")
                .param("description", "Ссылка")).andExpect(redirectedUrl("/systemProperties.html"))
                .andExpect(flash().attribute("text", "Системный параметр сохранен."));
        // Confirms the save reached the table; queryForObject fails unless exactly one row has
        // this code.
        assertEquals("http://x/", jdbc.queryForObject(
                "SELECT VALUE FROM RNP_SYSTEM_PROPERTIES WHERE CODE = ?", String.class, CODE));
    }

    @Test
    public void periodSettingTakesOnlyPositiveWholeNumbers() throws Exception {
        MockHttpSession session = login(createUser("ADMIN", "Secret123"), "Secret123");
        // Zero is refused for delay and "1,5" for interval, since only whole numbers above zero
        // pass.
        mvc.perform(post("/editPeriodSetting.html").session(session).param("delay", "0").param("interval", "1,5"))
                .andExpect(view().name("editPeriodSetting"))
                .andExpect(model().attributeHasFieldErrors("periodSetting", "delay", "interval"));
        // 99999999999 is above the int maximum 2147483647, so both fields fail and the form is
        // shown again.
        mvc.perform(post("/editPeriodSetting.html").session(session).param("delay", "99999999999")
                .param("interval", "99999999999")).andExpect(view().name("editPeriodSetting"))
                .andExpect(model().attributeHasFieldErrors("periodSetting", "delay", "interval"));
        // A valid pair redirects back to the same settings page.
        mvc.perform(post("/editPeriodSetting.html").session(session).param("delay", "7").param("interval", "3"))
                .andExpect(redirectedUrl("/editPeriodSetting.html"));
        // Reads the settings row; queryForObject fails unless the table holds exactly one row.
        assertEquals(7, (int) jdbc.queryForObject("SELECT DELAY FROM RNP_PERIOD_SETTINGS", Integer.class));
    }

    @Test
    public void periodJobsAreSearchedByInsertDate() throws Exception {
        MockHttpSession session = login(createUser("ADMIN", "Secret123"), "Secret123");
        // Only the January job's request holds markup, which is used below to check escaping.
        String january = addJob(Timestamp.valueOf("2001-01-10 12:00:00"), "<request/>");
        addJob(Timestamp.valueOf("2001-02-10 12:00:00"), "other");

        // The dateFrom text has the letter O in place of a zero, so it fails to parse as a date
        // and is reported on dateFrom.
        mvc.perform(post("/searchPeriodJobs.html").session(session).param("dateFrom", "1O.01.2001"))
                .andExpect(model().attributeHasFieldErrors("periodJobsSearchCriteria", "dateFrom"));
        // The range 10.01.2001 to 31.01.2001 takes in the January job and leaves out the February
        // one; the list shown after the redirect reflects these criteria.
        mvc.perform(post("/searchPeriodJobs.html").session(session).param("dateFrom", "10.01.2001")
                .param("dateTo", "31.01.2001")).andExpect(redirectedUrl("/listPeriodJobs.html"));
        PagedListHolder<?> jobs = (PagedListHolder<?>) mvc.perform(get("/listPeriodJobs.html").session(session))
                .andExpect(view().name("periodJobs")).andReturn().getModelAndView().getModel().get("periodJobs");
        // Assumes no other job has an insert date in January 2001.
        assertEquals(1, jobs.getTotalElements());
        assertEquals(january, ((RnpPeriodJobs) jobs.getPageList().get(0)).getGuid());
        // The stored request comes back HTML-escaped, so the markup is shown as text.
        mvc.perform(get("/jobs/ajax/getJobRequest.html").param("guid", january).session(session))
                .andExpect(content().string("&lt;request/&gt;"));
    }

    @Test
    public void exportTaskCallsEndpointAndEndsOnJobsList() throws Exception {
        String login = createUser("ADMIN", "Secret123");
        MockHttpSession session = login(login, "Secret123");
        // One-element arrays let the lambda, which may capture only effectively final locals,
        // record the query and read an answer the test changes later.
        final String[] query = new String[1];
        final String[] answer = {"0"};
        // Port 0 takes a free port on the loopback address, and backlog 0 leaves the queue length
        // to the system default.
        HttpServer endpoint = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Handles the controller's call: it decodes the query, inserts a job that carries it as
        // LAST_REQUEST, and answers with JSON whose result is answer[0].
        endpoint.createContext("/export", exchange -> {
            query[0] = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
            addJob(new Timestamp(System.currentTimeMillis()), query[0]);
            byte[] body = ("{\"result\":\"" + answer[0] + "\"}").getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        endpoint.start();
        ExportTaskController controller = wac.getBean(ExportTaskController.class);
        // The old URL is kept so the finally block can put it back; the bean comes from the
        // application context, so a leftover local URL would reach later users of it.
        Object url = ReflectionTestUtils.getField(controller, "endpointUrl");
        ReflectionTestUtils.setField(controller, "endpointUrl",
                "http://localhost:" + endpoint.getAddress().getPort() + "/export");
        try {
            // A start date after the end date is refused on endDate.
            mvc.perform(post("/exportTasks.html").session(session).param("startDate", "02.01.2020")
                    .param("endDate", "01.01.2020")).andExpect(model().attributeHasFieldErrors("exportTask", "endDate"));

            mvc.perform(post("/exportTasks.html").session(session).param("startDate", "01.01.2020")
                    .param("endDate", "31.01.2020").param("provider", ""))
                    .andExpect(redirectedUrl("/listPeriodJobs.html"));
            String guid = jdbc.queryForObject("SELECT GUID FROM RNP_USERS WHERE LOGIN = ?", String.class, login);
            // The controller widens the dates to whole days: 01.01.2020 becomes 01.01.2020
            // 00:00:00.000 and 31.01.2020 becomes 31.01.2020 23:59:59.999, and it appends the
            // logged-in user's GUID.
            assertEquals("startDate=01.01.2020 00:00:00.000&endDate=31.01.2020 23:59:59.999&userGuid=" + guid, query[0]);
            PagedListHolder<?> jobs = (PagedListHolder<?>) mvc.perform(get("/listPeriodJobs.html").session(session))
                    .andReturn().getModelAndView().getModel().get("periodJobs");
            // Relies on the job inserted by the handler being first on the list's first page.
            assertEquals(query[0], ((RnpPeriodJobs) jobs.getPageList().get(0)).getLastRequest());

            // A result of "1" makes the controller refuse the task: it returns the form view and
            // puts the error in the spgMessageInfo request attribute.
            answer[0] = "1";
            MvcResult refused = mvc.perform(post("/exportTasks.html").session(session).param("startDate", "01.01.2020")
                    .param("endDate", "31.01.2020")).andExpect(view().name("exportTask")).andReturn();
            assertEquals("Не удалось поставить задачу выгрузки.",
                    ((MessageInfo) refused.getRequest().getAttribute("spgMessageInfo")).getText());
        } finally {
            // Runs even when an assertion fails; stop(0) closes the server without waiting for
            // open exchanges.
            ReflectionTestUtils.setField(controller, "endpointUrl", url);
            endpoint.stop(0);
        }
    }

    /**
     * Inserts a job with a random GUID and a fixed response text of result "0", and returns the
     * GUID so a test can find the row.
     */
    private String addJob(Timestamp insertDate, String request) {
        String guid = UUID.randomUUID().toString();
        jdbc.update("INSERT INTO RNP_PERIOD_JOBS (GUID, INSERT_DATE, LAST_REQUEST, LAST_RESPONSE) VALUES (?, ?, ?, ?)",
                guid, insertDate, request, "{\"result\":\"0\"}");
        return guid;
    }
}
