/*
 * Uploads CSV files of out-reports as an administrator and checks, by JDBC, the processing row and
 * the data rows each upload creates. upload stores the generated file name in lastFile, and
 * processing() and data() find rows by that name, so they must run after an upload. admin() sets
 * login, which the first test uses in its join. Each CSV line comes from ROW, with the number,
 * date, amount and last field filled in per row.
 */
package com.valritix.opc.ui;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.validation.BindingResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * The CSV upload of out-reports.
 */
public class OutReportsProcessingTest extends AbstractUiTest {

    /**
     * The slots are a sequence number, a date as dd.MM.yyyy, an amount with a decimal comma and a
     * last field; the three names and P1 are fixed.
     */
    private static final String ROW = "%s;%s;Иванов;Иван;Иванович;%s;P1;%s\n";

    @Test
    public void goodFileIsStoredAsNew() throws Exception {
        MockHttpSession session = admin();
        // Two good rows should give one processing row in status NEW and two data rows.
        upload(session, String.format(ROW, "1", "01.02.2020", "1234,50", "A1")
                + String.format(ROW, "2", "02.02.2020", "7", "A1"))
                .andExpect(flash().attribute("text", "Файл загружен и поставлен в обработку."));
        Map<String, Object> row = processing();
        assertEquals("NEW", row.get("STATUS_CODE"));
        assertEquals("SWCCHECK", row.get("REPORT_TYPE"));
        // Joins the processing row to the user and the subscription to prove the upload is linked
        // to the uploading login and to a SWCCHECK subscription.
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RNP_CR_OUT_REPORT_PROCESSING P, RNP_USERS U,"
                + " RNP_RP_SUBSCRIPTIONS S WHERE P.GUID = ? AND U.GUID = P.USER_GUID AND U.LOGIN = ?"
                + " AND S.GUID = P.SUBSCR_GUID AND S.SUBSCR_TYPE = 'SWCCHECK'", Integer.class, row.get("GUID"), login));
        assertEquals(2, data(row));
        // 1234,50 is stored as 1234.5 and 01.02.2020 as 1 February 2020, which shows the comma
        // decimal and the day-first date are parsed.
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RNP_CR_OUT_REPORT_DATA WHERE ORP_GUID = ?"
                + " AND COL_NUM1 = 1234.5 AND COL_DATE1 = DATE '2020-02-01'", Integer.class, row.get("GUID")));
        mvc.perform(get("/reportsList.html").session(session)).andExpect(view().name("reportsProcessing"))
                .andExpect(model().attributeExists("reports", "reportsProcessingPageOptions"));
    }

    @Test
    public void badFilesEndInErrorWithoutData() throws Exception {
        MockHttpSession session = admin();
        // Two bad files: one with month 31, and one whose two rows have different last fields, A1
        // and A2.
        for (String file : new String[]{String.format(ROW, "1", "31.31.2020", "1", "A1"),
                String.format(ROW, "1", "01.02.2020", "1", "A1") + String.format(ROW, "2", "01.02.2020", "1", "A2")}) {
            upload(session, file)
                    .andExpect(flash().attribute("text", "Файл не прошел проверку, обработка завершена с ошибкой."));
            Map<String, Object> row = processing();
            // A rejected file still leaves a processing row, in ERROR with the format-control
            // text, and no data rows.
            assertEquals("ERROR", row.get("STATUS_CODE"));
            assertEquals("Не пройден форматный контроль.", row.get("ERROR_TEXT"));
            assertEquals(0, data(row));
        }
    }

    @Test
    public void validatorRejectsMissingFileAndLongName() throws Exception {
        MockHttpSession session = admin();
        // A GET on the form URL only redirects to the list.
        mvc.perform(get("/reportsProcessing.html").session(session)).andExpect(redirectedUrl("/reportsList.html"));
        // Posting with no file re-renders the form with the required code on reportFile.
        assertEquals("report.validation.reportFile.required", errorCode(mvc.perform(fileUpload("/addOutReport.html")
                .session(session)).andExpect(view().name("reportsProcessing")), "report", "reportFile"));
        // Two UUIDs joined with a dash plus the extension give a 77-character name, longer than
        // the validator allows.
        String longName = UUID.randomUUID() + "-" + UUID.randomUUID() + ".csv";
        assertEquals("report.validation.reportFile.name.long", errorCode(mvc.perform(fileUpload("/addOutReport.html")
                .file(csv(longName, "x")).session(session)), "report", "reportFile"));
    }

    /**
     * Set by admin() and read by the join in goodFileIsStoredAsNew.
     */
    private String login;

    /**
     * Name of the most recent upload; processing() looks its row up by this name.
     */
    private String lastFile;

    private MockHttpSession admin() throws Exception {
        login = createUser("ADMIN", "Secret123");
        return login(login, "Secret123");
    }

    private ResultActions upload(MockHttpSession session, String content) throws Exception {
        // A fresh UUID name on each call keeps LOAD_FILE_NAME unique, so the lookups by name find
        // exactly this upload's row in the shared database.
        lastFile = UUID.randomUUID() + ".csv";
        ResultActions result = mvc.perform(fileUpload("/addOutReport.html").file(csv(lastFile, content)).session(session));
        // the page-size populator of the list also runs on this URL and adds its options to the redirect
        assertTrue(result.andReturn().getResponse().getRedirectedUrl().startsWith("/reportsList.html"));
        return result;
    }

    private static MockMultipartFile csv(String name, String content) {
        // The part name reportFile must match the form field the controller binds.
        return new MockMultipartFile("reportFile", name, "text/csv", content.getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> processing() {
        // ERROR_TEXT is cast to VARCHAR2 so that it comes back as a String that assertEquals can
        // compare with the expected text.
        return jdbc.queryForMap("SELECT GUID, STATUS_CODE, REPORT_TYPE, CAST(ERROR_TEXT AS VARCHAR2(200)) ERROR_TEXT"
                + " FROM RNP_CR_OUT_REPORT_PROCESSING WHERE LOAD_FILE_NAME = ?", lastFile);
    }

    /**
     * Counts the data rows that belong to the given processing row.
     */
    private int data(Map<String, Object> processing) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM RNP_CR_OUT_REPORT_DATA WHERE ORP_GUID = ?", Integer.class,
                processing.get("GUID"));
    }

    /**
     * Reads the field error code from the BindingResult in the model; it throws
     * NullPointerException if there is no such result or no error on the field.
     */
    private static String errorCode(ResultActions result, String attribute, String field) {
        return ((BindingResult) result.andReturn().getModelAndView().getModel()
                .get(BindingResult.MODEL_KEY_PREFIX + attribute)).getFieldError(field).getCode();
    }
}
