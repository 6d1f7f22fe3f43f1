package com.valritix.opc.stubs;

/**
 * Starts every stand-in for the outside services the programs need, then stays up until killed
 * (mvn -pl stubs exec:java). Each stand-in's file says what it stands in for.
 */
public class StandIns {

    public static void main(String[] args) throws Exception {
        new OracleStandIn().start();
        new PeriodicalExportEndpoint(OracleStandIn.URL, OracleStandIn.USER, OracleStandIn.PASSWORD)
                .start(PeriodicalExportEndpoint.PORT);
        CryptoServiceStandIn.publish(CryptoServiceStandIn.ADDRESS);
        Thread.currentThread().join();
    }
}
