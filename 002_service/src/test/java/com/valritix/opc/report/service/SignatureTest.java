/*
 * Starts the shared embedded service once, then sends a getReportList request signed by the crypto
 * service. It checks that the reply carries result code 0 and that its body passes the same crypto
 * service's check. A second request has its block number edited after signing and must fault with
 * code 90003. Each request carries its own random header UUID.
 */
package com.valritix.opc.report.service;

import static com.valritix.opc.report.service.StartedService.bodyElement;
import static com.valritix.opc.report.service.StartedService.call;
import static com.valritix.opc.report.service.StartedService.code;
import static com.valritix.opc.report.service.StartedService.crypto;
import static com.valritix.opc.report.service.StartedService.request;
import static org.junit.Assert.assertEquals;

import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;

/** Request signatures checked and responses signed through the crypto service (both switches on in data.sql). */
public class SignatureTest {

    @BeforeClass
    public static void start() throws Exception {
        // Returns at once if another test class in this JVM already started the service.
        StartedService.start();
    }

    private static String signed(String element) throws Exception {
        // The crypto service signs the UTF-8 bytes of the element; the signed XML comes back as
        // bytes and is decoded as UTF-8 for the envelope.
        return new String(crypto.signXml(element.getBytes("UTF-8")), "UTF-8");
    }

    @Test
    public void answersASignedRequestWithASignedResponseAndFaultsATamperedOne() throws Exception {
        String block = "<t:blockNumber>1</t:blockNumber>";
        String response = call("urn:getReportList", signed(request("getReportListRequest", UUID.randomUUID().toString(), "OPC", block)));
        assertEquals("0", code(response));
        // bodyElement strips the SOAP envelope, so the signature check runs on the response
        // element alone.
        assertEquals("VALID", crypto.checkXml(bodyElement(response).getBytes("UTF-8")).getResultCode());

        String tampered = signed(request("getReportListRequest", UUID.randomUUID().toString(), "OPC", block))
                .replace(block, "<t:blockNumber>2</t:blockNumber>");
        assertEquals("90003", code(call("urn:getReportList", tampered)));
    }
}
