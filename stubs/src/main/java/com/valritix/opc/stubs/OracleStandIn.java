/*
 * Stand-in for the Oracle database (the OPC schema of RNP_* tables) that both programs use. That
 * server cannot be had here. This one is an H2 database in Oracle compatibility mode, served over
 * TCP on localhost: it is created in memory at start, filled by the data layer's scripts
 * (db/schema.sql, db/data.sql) and given the Oracle dictionary views the code reads
 * (db/oracle-dictionary-h2.sql). Everything is lost when it stops.
 */
package com.valritix.opc.stubs;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

public class OracleStandIn {

    public static final int PORT = Integer.getInteger("db.port", 9092);
    /** What the programs connect to (the default jdbc.url of dbaccess.properties). */
    public static final String URL = "jdbc:h2:tcp://localhost:" + PORT + "/mem:opc;MODE=Oracle";
    public static final String USER = "OPC";
    public static final String PASSWORD = "opc";

    private static final String[] SCRIPTS = {"db/schema.sql", "db/data.sql", "db/oracle-dictionary-h2.sql"};

    private Server server;
    private Connection keeper;

    /** Creates and fills the database, then serves it on localhost. */
    public void start() throws Exception {
        // listen on the loopback interface only; read by H2 when its first class is used
        System.setProperty("h2.bindAddress", "localhost");
        keeper = DriverManager.getConnection("jdbc:h2:mem:opc;MODE=Oracle;DB_CLOSE_DELAY=-1", USER, PASSWORD);
        for (String script : SCRIPTS) {
            run(script);
        }
        server = Server.createTcpServer("-tcpPort", String.valueOf(PORT)).start();
        System.out.println("Database stand-in (Oracle): " + URL + " user " + USER + " password " + PASSWORD);
    }

    private void run(String script) throws SQLException {
        InputStream in = OracleStandIn.class.getClassLoader().getResourceAsStream(script);
        if (in == null) {
            throw new IllegalStateException(script + " is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            RunScript.execute(keeper, reader);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() throws SQLException {
        if (server != null) {
            server.stop();
        }
        if (keeper != null) {
            keeper.close();
        }
    }
}
