/*
 * Boots the report service once per JVM for tests. It fills an in-memory H2 database in Oracle
 * mode from the schema, data and test scripts, and compiles a Jasper template into a temp
 * directory that is set as the report directory. It then publishes a crypto service on a free port
 * and runs the web application in embedded Jetty. The address field is both the result and the
 * started flag, so start must run before call. The other static helpers build request XML, post it
 * as SOAP, pull result codes or the body out of the reply, and poll the database for values that
 * appear only after a delay.
 */
package com.valritix.opc.report.service;

import com.valritix.opc.stubs.CryptoServiceStandIn;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import net.sf.jasperreports.engine.JasperCompileManager;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The service as jetty:run serves it (web.xml, report-service-context.xml, the CXF servlet), on an
 * embedded in-memory H2 filled by the shipped scripts and test-reports.sql, with the crypto service
 * stand-in published beside it. Started once for all tests of the JVM.
 */
final class StartedService {

    static final String USER = "6f1c2b0e-2d7a-4c61-9a53-1b8e3f0a7c01";
    /**
     * Opened on the same named in-memory database the webapp gets through jdbc.url, so tests read
     * and change the rows the service works with.
     */
    static JdbcTemplate jdbc;
    static CryptoServiceStandIn crypto;
    /**
     * Temp directory that holds templates/jasper and whose path, with a trailing slash, becomes
     * the report directory prefix.
     */
    static File dir;
    /**
     * Null until start has finished; start checks it to run only once.
     */
    private static String address;

    /**
     * Synchronized so that two test classes starting at the same moment cannot boot the service
     * twice.
     */
    static synchronized void start() throws Exception {
        if (address != null) {
            return;
        }
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after the populator's
        // connection closes, so later connections to this URL find the filled tables.
        String db = "jdbc:h2:mem:report-service;MODE=Oracle;DB_CLOSE_DELAY=-1";
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
        populator.setSqlScriptEncoding("UTF-8");
        // Scripts run in this order, so the schema exists before the data scripts insert into it.
        for (String script : new String[]{"db/schema.sql", "db/data.sql", "db/oracle-dictionary-h2.sql", "test-reports.sql"}) {
            populator.addScript(new ClassPathResource(script));
        }
        DriverManagerDataSource dataSource = new DriverManagerDataSource(db, "sa", "");
        DatabasePopulatorUtils.execute(populator, dataSource);
        jdbc = new JdbcTemplate(dataSource);

        dir = Files.createTempDirectory("report-service").toFile();
        File templates = new File(dir, "templates");
        new File(templates, "jasper").mkdirs();
        // The template is compiled to templates/jasper/errors.jasper, and templates is put on the
        // webapp's extra classpath below, so it is reachable there as jasper/errors.jasper.
        JasperCompileManager.compileReportToFile(new ClassPathResource("errors-report.jrxml").getFile().getPath(),
                new File(templates, "jasper/errors.jasper").getPath());
        // Points the report.directory.prefix property row at the temp directory, with a trailing
        // slash appended to the path.
        jdbc.update("UPDATE RNP_SYSTEM_PROPERTIES SET VALUE = ? WHERE CODE = 'report.directory.prefix'", dir.getPath() + "/");

        String cryptoAddress = "http://localhost:" + freePort() + "/crypto";
        // Keeps the published implementor, so tests sign and check XML with the same instance the
        // service talks to.
        crypto = (CryptoServiceStandIn) CryptoServiceStandIn.publish(cryptoAddress).getImplementor();
        // Set before server.start, so any reading of these properties during webapp startup sees
        // the crypto address and the test database.
        System.setProperty("crypto.service.url", cryptoAddress);
        System.setProperty("jdbc.url", db);
        System.setProperty("jdbc.username", "sa");
        System.setProperty("jdbc.password", "");

        // Port 0 lets the operating system choose a port; the real one is read from the first
        // connector once the server has started.
        Server server = new Server(new InetSocketAddress("localhost", 0));
        WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
        // Parent loader priority makes the webapp load classes from the test JVM's classpath
        // first, so it shares the classes the tests use.
        webApp.setParentLoaderPriority(true);
        webApp.setExtraClasspath(templates.getPath());
        // A failing context startup makes server.start throw instead of leaving the webapp
        // unavailable, so start fails loudly.
        webApp.setThrowUnavailableOnStartupException(true);
        server.setHandler(webApp);
        server.start();
        // Assigned last, so the service counts as started only after the server is up.
        address = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/services/ReportService";
    }

    /**
     * Binds port 0 so the operating system picks a free port, then releases it so publish can bind
     * it.
     */
    private static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        try {
            return socket.getLocalPort();
        } finally {
            socket.close();
        }
    }

    /** The request element of an operation, with its header and further content. */
    static String request(String element, String uuid, String sender, String content) {
        // Element name, header values and content are concatenated without escaping, so every
        // argument must already be valid XML text.
        return "<msg:" + element + " xmlns:msg=\"http://schemas.valritix.com/report/service/messages/v1\""
                + " xmlns:t=\"http://schemas.valritix.com/report/service/types/v1\""
                + " xmlns:c=\"http://schemas.valritix.com/report/service/common/v1\">"
                + "<t:requestHeader><c:headerUUID>" + uuid + "</c:headerUUID><c:createDateTime>2026-01-01T00:00:00"
                + "</c:createDateTime><c:sender><c:id>" + sender + "</c:id></c:sender></t:requestHeader>"
                + content + "</msg:" + element + ">";
    }

    static String getReport(String uuid, String report, String parameters, String more) {
        // An empty parameters string omits the reportParameters element. The format is always
        // EXCEL, and more goes after it; for example, getReport(u, r, "", "") gives only the
        // header, reportUUID and format.
        return request("getReportRequest", uuid, "OPC", "<t:reportUUID>" + report + "</t:reportUUID>"
                + (parameters.isEmpty() ? "" : "<t:reportParameters>" + parameters + "</t:reportParameters>")
                + "<t:format>EXCEL</t:format>" + more);
    }

    static String parameter(String name, String value) {
        // Builds one name/value parameter element; the values are inserted without escaping.
        return "<t:parameter><t:name>" + name + "</t:name><t:value>" + value + "</t:value></t:parameter>";
    }

    /** Posts the body element in a SOAP 1.1 envelope and answers the response envelope. */
    static String call(String soapAction, String body) throws Exception {
        // Each call opens a new connection to the address set by start, which is null before start
        // has run.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        // The SOAP 1.1 action header value is sent in double quotes.
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        OutputStream out = connection.getOutputStream();
        out.write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + body + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
        out.close();
        // From status 400 upward, for example the 500 of a SOAP fault, the body is only on the
        // error stream; getInputStream would throw there.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        // The \A delimiter makes next() return the whole stream as a single token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** The result code of a response, or the error code of a SOAP fault. */
    static String code(String response) {
        // Group 1 takes a code element directly after a tag ending in result, for example
        // <t:result><c:code>0< gives 0. Group 2 takes a fault's errorCode, for example
        // <errorCode>90003< gives 90003. The first match in the text wins.
        Matcher m = Pattern.compile("result><(?:\\w+:)?code>(\\d+)<|<(?:\\w+:)?errorCode>(\\d+)<").matcher(response);
        if (!m.find()) {
            throw new AssertionError("no result code in " + response);
        }
        // Only one group is set, depending on which alternative matched.
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    /** The first child of the response's SOAP body. */
    static String bodyElement(String response) {
        // (?s) lets .* span newlines; if there is no soap-prefixed Body element, replaceFirst
        // leaves the response unchanged.
        return response.replaceFirst("(?s).*<soap:Body>(.*)</soap:Body>.*", "$1");
    }

    static Object pollFor(String sql, Object... args) throws InterruptedException {
        // Tries up to 150 times with 200 ms pauses, about 30 seconds in all, reading the first
        // column of the query.
        for (int i = 0; i < 150; i++) {
            java.util.List<Object> values = jdbc.queryForList(sql, Object.class, args);
            // An empty result or a null first value counts as not there yet.
            if (!values.isEmpty() && values.get(0) != null) {
                return values.get(0);
            }
            Thread.sleep(200);
        }
        throw new AssertionError("nothing from " + sql);
    }

    private StartedService() {
    }
}
