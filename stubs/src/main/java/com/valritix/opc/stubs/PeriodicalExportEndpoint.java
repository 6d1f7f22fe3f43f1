/*
 * Stand-in for the periodical export endpoint that the web UI's export-task screen calls
 * (properties ru.megar.scheduled.periodical.export.*, ExportTaskController). That server cannot be
 * had here. This one takes startDate, endDate (dd.MM.yyyy HH:mm:ss.SSS), userGuid and an optional
 * providerGuid, records the request as a period job in RNP_PERIOD_JOBS of the stand-in database
 * and answers {"result":"0"}; bad input answers {"result":"1"}, a failure to record {"result":"2"}.
 */
package com.valritix.opc.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PeriodicalExportEndpoint implements HttpHandler {

    public static final int PORT = Integer.getInteger("export.port", 8091);
    /** What the UI calls (ru.megar.scheduled.periodical.export.endpoint.url in opc-ui.properties). */
    public static final String PATH = "/periodical-export";

    private static final String DATE_PATTERN = "dd.MM.yyyy HH:mm:ss.SSS";

    private final String jdbcUrl;
    private final String jdbcUser;
    private final String jdbcPassword;

    public PeriodicalExportEndpoint(String jdbcUrl, String jdbcUser, String jdbcPassword) {
        this.jdbcUrl = jdbcUrl;
        this.jdbcUser = jdbcUser;
        this.jdbcPassword = jdbcPassword;
    }

    /** Listens on localhost:port (0 = any free port) and returns the port taken. */
    public int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this);
        server.start();
        int taken = server.getAddress().getPort();
        System.out.println("Periodical export endpoint: http://localhost:" + taken + PATH);
        return taken;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parseQuery(rawQuery);
        String request = exchange.getRequestMethod() + " " + PATH + "?" + (rawQuery == null ? "" : decode(rawQuery));
        String result;
        if (!isValid(params)) {
            result = "1";
        } else {
            String response = "{\"result\":\"0\"}";
            result = record(request, response) ? "0" : "2";
        }
        byte[] body = ("{\"result\":\"" + result + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private boolean isValid(Map<String, String> params) {
        Date start = parseDate(params.get("startDate"));
        Date end = parseDate(params.get("endDate"));
        String userGuid = params.get("userGuid");
        return start != null && end != null && !start.after(end) && userGuid != null && !userGuid.trim().isEmpty();
    }

    private boolean record(String request, String response) {
        String sql = "INSERT INTO RNP_PERIOD_JOBS (GUID, INSERT_DATE, LAST_REQUEST, LAST_RESPONSE) VALUES (?, ?, ?, ?)";
        try (Connection con = DriverManager.getConnection(jdbcUrl, jdbcUser, jdbcPassword);
             PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, UUID.randomUUID().toString());
            ps.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
            ps.setString(3, request);
            ps.setString(4, response);
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            System.err.println("[periodical export] cannot record the job: " + e);
            return false;
        }
    }

    private static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<String, String>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** Runs this stand-in alone, against the database stand-in already running. */
    public static void main(String[] args) throws IOException {
        new PeriodicalExportEndpoint(OracleStandIn.URL, OracleStandIn.USER, OracleStandIn.PASSWORD).start(PORT);
    }
}
