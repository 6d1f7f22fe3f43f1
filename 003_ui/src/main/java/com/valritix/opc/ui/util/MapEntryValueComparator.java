/*
 * Compares string map entries by value in natural String order and ignores the keys.
 */
package com.valritix.opc.ui.util;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by their values.
 */
public class MapEntryValueComparator implements Comparator<Map.Entry<String, String>> {

    @Override
    public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
        // A null value throws NullPointerException, and entries with equal values tie whatever
        // their keys.
        return o1.getValue().compareTo(o2.getValue());
    }
}
