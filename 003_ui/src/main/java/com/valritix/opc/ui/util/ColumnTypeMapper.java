/*
 * Translates type names in both directions through two fixed, case-sensitive lookup tables,
 * returning null for any name not listed. The tables are not mirror images: CHAR and TIMESTAMP
 * both map to UI names, but the reverse lookup only ever yields VARCHAR2, NUMBER or DATE.
 */
package com.valritix.opc.ui.util;

import java.util.HashMap;
import java.util.Map;

public class ColumnTypeMapper {
    private static final Map<String, String> DATA_BASE_TO_UI_MAP;
    private static final Map<String, String> UI_TO_DATA_BASE_MAP;

    static {
        DATA_BASE_TO_UI_MAP = new HashMap<String, String>();
        DATA_BASE_TO_UI_MAP.put("VARCHAR2", "String");
        DATA_BASE_TO_UI_MAP.put("CHAR", "String");
        DATA_BASE_TO_UI_MAP.put("NUMBER", "Number");
        DATA_BASE_TO_UI_MAP.put("DATE", "Date");
        DATA_BASE_TO_UI_MAP.put("TIMESTAMP", "Date");

        UI_TO_DATA_BASE_MAP = new HashMap<String, String>();
        UI_TO_DATA_BASE_MAP.put("String", "VARCHAR2");
        UI_TO_DATA_BASE_MAP.put("Number", "NUMBER");
        UI_TO_DATA_BASE_MAP.put("Date", "DATE");

    }

    /**
     * Takes a database type and returns its UI name, so "TIMESTAMP" gives "Date".
     */
    public static String getDBValue(String dbValue) {
        return DATA_BASE_TO_UI_MAP.get(dbValue);
    }

    /**
     * Takes a UI name and returns its database type, so "Date" gives "DATE" and never "TIMESTAMP".
     */
    public static String getUIValue(String uiValue) {
        return UI_TO_DATA_BASE_MAP.get(uiValue);
    }
}
