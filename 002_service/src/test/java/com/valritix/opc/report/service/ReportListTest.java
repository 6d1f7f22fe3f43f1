/*
 * Calls ping and getReportList on the started service and checks both the SOAP answers and what is
 * stored in the shared database. The tests cover a full list response, the result codes for a
 * repeated UUID and for unknown or inactive senders, and faults for invalid bodies and unknown
 * actions.
 */
package com.valritix.opc.report.service;

import static com.valritix.opc.report.service.StartedService.call;
import static com.valritix.opc.report.service.StartedService.code;
import static com.valritix.opc.report.service.StartedService.jdbc;
import static com.valritix.opc.report.service.StartedService.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;

/** ping and getReportList through the started service. */
public class ReportListTest {

    /**
     * Block number 1, sent in every getReportList request here.
     */
    private static final String BLOCK = "<t:blockNumber>1</t:blockNumber>";

    @BeforeClass
    public static void start() throws Exception {
        StartedService.start();
    }

    @Test
    public void pingAnswersOk() throws Exception {
        assertTrue(call("ping", "").contains(">OK<"));
    }

    @Test
    public void listsActiveReportsWithTheirParametersAndValidValuesAndStoresTheRequest() throws Exception {
        String uuid = UUID.randomUUID().toString();
        String response = call("urn:getReportList", request("getReportListRequest", uuid, "OPC", BLOCK));
        assertEquals("0", code(response));
        // Drops namespace prefixes, then keeps only the report element of rep-all so the checks
        // below look at that report alone.
        String report = response.replaceAll("<(/?)\\w+:", "<$1")
                .replaceFirst("(?s).*(<reportUUID>rep-all</reportUUID>.*?</report>).*", "$1");
        assertTrue(report, report.contains("<parameter><name>codes</name><label>Коды</label><type><code>IntervalNumber</code>"
                + "<intervalFromName>codeFrom</intervalFromName><intervalToName>codeTo</intervalToName></type><required>true</required>"));
        assertTrue(report, report.contains("<validList><listOfValues><code>XLS</code><name>Excel</name></listOfValues>"
                + "<listOfValues><code>CSV</code><name>Текст</name></listOfValues></validList>"));
        // the dynamic list applies its condition (active partners only)
        assertTrue(report, report.contains("<listOfValues><code>OPC</code><name>ОПК</name></listOfValues>"
                + "<listOfValues><code>RNIP</code><name>РНиП</name></listOfValues></validList>"));
        // The inactive report rep-off must not be listed.
        assertFalse(response.contains("rep-off"));
        // The request is stored under its UUID with status 0 and a saved response, and its header
        // names partner OPC.
        assertEquals(0, jdbc.queryForInt("SELECT r.STATUS_CODE FROM RNP_RP_REQUESTS r JOIN RNP_RP_HEADERS h"
                + " ON h.REQUEST_GUID = r.GUID WHERE r.GUID = ? AND h.PARTNER_ID = 'OPC' AND r.RESPONSE IS NOT NULL", uuid));
    }

    @Test
    public void answersRepeatedUuidAndUnknownOrInactiveSenderWithTheirResults() throws Exception {
        String uuid = UUID.randomUUID().toString();
        assertEquals("0", code(call("urn:getReportList", request("getReportListRequest", uuid, "OPC", BLOCK))));
        // The same UUID sent a second time is answered with 10005. The next two calls use new
        // UUIDs, so only the sender differs.
        assertEquals("10005", code(call("urn:getReportList", request("getReportListRequest", uuid, "OPC", BLOCK))));
        assertEquals("10006", code(call("urn:getReportList", request("getReportListRequest", uuid + "-2", "NOBODY", BLOCK))));
        assertEquals("10007", code(call("urn:getReportList", request("getReportListRequest", uuid + "-3", "OLD", BLOCK))));
    }

    @Test
    public void answersABodyAgainstTheSchemaOrAnUnknownActionWithFault90002() throws Exception {
        String valid = request("getReportListRequest", UUID.randomUUID().toString(), "OPC", BLOCK);
        // Removing the request header leaves a body that fails the schema, which comes back as a
        // SOAP fault with code 90002.
        String response = call("urn:getReportList", valid.replaceFirst("<t:requestHeader>.*</t:requestHeader>", ""));
        assertTrue(response.contains("<faultcode>"));
        assertEquals("90002", code(response));
        // An unknown action is answered with code 90002 as well.
        assertEquals("90002", code(call("urn:dropReports", valid)));
    }
}
