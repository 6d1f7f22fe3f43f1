/*
 * Drives the started report service end to end: getReport requests, the background job that builds
 * the report file, and the copying of that file into subscription directories. Every request gets
 * a new UUID, and results are read from the response's result code. Job outcomes are polled from
 * the shared database because the job finishes after the response. The class setup starts the
 * service once, creates two delivery directories under its working directory and registers them
 * for the subscriptions sub-items and sub-dszn.
 */
package com.valritix.opc.report.service;

import static com.valritix.opc.report.service.StartedService.USER;
import static com.valritix.opc.report.service.StartedService.call;
import static com.valritix.opc.report.service.StartedService.code;
import static com.valritix.opc.report.service.StartedService.dir;
import static com.valritix.opc.report.service.StartedService.jdbc;
import static com.valritix.opc.report.service.StartedService.parameter;
import static com.valritix.opc.report.service.StartedService.pollFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.UUID;
import java.util.zip.ZipFile;

import org.junit.BeforeClass;
import org.junit.Test;

/** getReport, the report job on the executor and subscription delivery (test-reports.sql). */
public class GetReportTest {

    /**
     * An IntervalNumber value from 20101 to 20105 for the parameter codes, reused by many of the
     * cases.
     */
    private static final String CODES = parameter("codes",
            "<t:intervalNumberValue><t:numberFrom>20101</t:numberFrom><t:numberTo>20105</t:numberTo></t:intervalNumberValue>");
    private static File items;
    private static File dszn;

    @BeforeClass
    public static void start() throws Exception {
        StartedService.start();
        items = new File(dir, "items");
        dszn = new File(dir, "dszn");
        items.mkdirs();
        dszn.mkdirs();
        jdbc.update("INSERT INTO RNP_RP_SUBSCR_DIR (SUBSCR_GUID, PATH) VALUES (?, ?)", "sub-items", items.getPath() + "/");
        jdbc.update("INSERT INTO RNP_RP_SUBSCR_DIR (SUBSCR_GUID, PATH) VALUES (?, ?)", "sub-dszn", dszn.getPath() + "/");
    }

    /**
     * A fresh UUID on each call keeps the service from answering with the repeated-UUID result.
     */
    private static String getReport(String report, String parameters, String more) throws Exception {
        return call("urn:getReport", StartedService.getReport(UUID.randomUUID().toString(), report, parameters, more));
    }

    @Test
    public void makesTheXlsxFileOfTheQueriedRowsWithEveryParameterType() throws Exception {
        // Sends one value of each parameter type, so the job's rendering of the parameters can be
        // checked below.
        String response = getReport("rep-all", CODES
                + parameter("onDate", "<t:dateValue>2026-03-01T10:00:00</t:dateValue>")
                + parameter("mask", "<t:stringValue>AB12</t:stringValue>")
                + parameter("flag", "<t:booleanValue>true</t:booleanValue>")
                + parameter("cnt", "<t:stringValue>7</t:stringValue>")
                + parameter("names", "<t:arrayStringValue><t:string>abc</t:string><t:string>de</t:string></t:arrayStringValue>")
                + parameter("nums", "<t:arrayNumberValue><t:number>1.5</t:number></t:arrayNumberValue>")
                + parameter("period", "<t:intervalDateValue><t:dateFrom>2026-01-01T00:00:00</t:dateFrom></t:intervalDateValue>")
                + parameter("format", "<t:stringValue>CSV</t:stringValue>")
                + parameter("partner", "<t:stringValue>RNIP</t:stringValue>")
                + parameter("errCode", "<t:numberValue>90002</t:numberValue>"), "");
        assertEquals("0", code(response));
        // Takes the text of the URL element, whatever its namespace prefix.
        String url = response.replaceFirst("(?s).*<(?:\\w+:)?URL>([^<]*)<.*", "$1");
        // Waits until the processing leaves status 80001, then expects 0 for a finished job.
        assertEquals(0, ((Number) pollFor("SELECT STATUS_CODE FROM RNP_RP_PROCESSINGS"
                + " WHERE REPORT_URL = ? AND STATUS_CODE <> 80001", url)).intValue());

        // The file is looked up in the service directory by the last path segment of the URL.
        ZipFile xlsx = new ZipFile(new File(dir, url.substring(url.lastIndexOf('/') + 1)));
        // sharedStrings.xml holds the cell texts of an xlsx file, and the \A delimiter reads the
        // whole entry as one token.
        String text = new Scanner(xlsx.getInputStream(xlsx.getEntry("xl/sharedStrings.xml")), "UTF-8").useDelimiter("\\A").next();
        xlsx.close();
        assertTrue(text, text.contains("Отчет не найден") && text.contains("Подписка не найдена")
                && !text.contains("Отчет не имеет параметров"));
        // An interval date without dateTo is shown with 4000-01-01 as its upper bound.
        assertTrue(text, text.contains("onDate=2026-03-01 10:00:00.0; mask=AB12; flag=true; cnt=7; names=[abc, de]; nums=[1.5];"
                + " period=2026-01-01 00:00:00.0..4000-01-01 00:00:00.0; format=CSV; partner=RNIP; errCode=90002"));
    }

    @Test
    public void answersWrongRequestsWithTheirResults() throws Exception {
        // Each case lists the expected result code, the report, the parameter XML and any extra
        // request XML.
        String[][] cases = {
                {"20101", "rep-unknown", "", ""},
                {"20102", "rep-off", "", ""},
                {"20007", "rep-nofile", "", ""},
                {"20103", "rep-all", CODES, "<t:clientId>nobody</t:clientId>"},
                {"20104", "rep-hidden", "", ""},
                {"20105", "rep-all", CODES, "<t:subscriptionId>nothing</t:subscriptionId>"},
                {"20201", "rep-none", CODES, ""},
                {"20202", "rep-all", parameter("mask", "<t:stringValue>A</t:stringValue>"), ""},
                {"20203", "rep-all", parameter("codes", "<t:numberValue>1</t:numberValue>"), ""},
                {"20204", "rep-all", CODES + parameter("mask", "<t:stringValue>ab</t:stringValue>"), ""},
                {"20204", "rep-all", CODES + parameter("names", "<t:arrayStringValue><t:string>ok</t:string><t:string>NO</t:string></t:arrayStringValue>"), ""},
                {"20205", "rep-all", CODES + CODES, ""},
                {"20206", "rep-all", CODES + parameter("format", "<t:stringValue>PDF</t:stringValue>"), ""},
                {"20207", "rep-all", CODES + parameter("partner", "<t:stringValue>NONE</t:stringValue>"), ""},
                {"20207", "rep-all", CODES + parameter("errCode", "<t:numberValue>1</t:numberValue>"), ""}};
        for (String[] c : cases) {
            // The message names the failing case.
            assertEquals(c[1] + " " + c[2] + c[3], c[0], code(getReport(c[1], c[2], c[3])));
        }
        // the processing row of a report whose template is missing is rolled back
        assertEquals(0, jdbc.queryForInt("SELECT COUNT(*) FROM RNP_RP_PROCESSINGS WHERE REPORT_GUID = 'rep-nofile'"));
    }

    @Test
    public void deliversCopiesNamedByTheFileNameItemsAndByTheDsznPattern() throws Exception {
        // rep-all is delivered to sub-items and rep-dszn to sub-dszn, and both requests answer 0
        // before the delivery runs.
        assertEquals("0", code(getReport("rep-all", CODES, "<t:subscriptionId>sub-items</t:subscriptionId>")));
        assertEquals("0", code(getReport("rep-dszn", parameter("programCode", "<t:stringValue>SOC</t:stringValue>")
                + parameter("merchantId", "<t:stringValue>M77</t:stringValue>")
                + parameter("counter", "<t:stringValue>5</t:stringValue>"), "<t:subscriptionId>sub-dszn</t:subscriptionId>")));
        String results = "SELECT STATUS_CODE FROM RNP_RP_SUBSCR_RESULTS WHERE SUBSCR_GUID = ?";
        // Each delivery writes a subscription result row, and 70000 is the code the test expects
        // once the copy is done.
        assertEquals(70000, ((Number) pollFor(results, "sub-items")).intValue());
        assertEquals(70000, ((Number) pollFor(results, "sub-dszn")).intValue());
        // The expected name contains the current year, taken the same way at test time.
        String year = new SimpleDateFormat("yyyy").format(new Date());
        assertTrue(new File(items, "errors_" + year + "_rep-all_" + USER + "_AB12_007.xlsx").isFile());
        // This name comes from the dszn pattern applied to the request's parameters.
        assertTrue(new File(dszn, "PSM7705.txt").isFile());
    }
}
