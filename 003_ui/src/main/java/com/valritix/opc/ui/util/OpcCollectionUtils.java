package com.valritix.opc.ui.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Класс с полезными для набора полезных функций по работе с коллекциями
 */
public class OpcCollectionUtils {
    /**
     * Holds only static methods and is never instantiated.
     */
    private OpcCollectionUtils() {
    }

    /**
     * Сортирует Map по значению, создаёт упорядоченную Map для последующего вывода в JSP
     * Map.put(...) для отсортированной Map вызывать нельзя.
     * Отсортированная коллекция должна содержать все уникальные пары значений начальной коллекции
     * (например, Key и Value) !!!
     *
     * @param unsortedMap - несортированная Map
     * @return - упорядоченная коллекция
     */
    public static Map<String, String> sortMapByValues(Map<String, String> unsortedMap) {
        return sortMapByValues(unsortedMap, false);
    }

    /**
     * Сортирует Map по значению, создаёт упорядоченную Map для последующего вывода в JSP
     * Map.put(...) для отсортированной Map вызывать нельзя.
     * Отсортированная коллекция должна содержать все уникальные пары значений начальной коллекции
     * (например, Key и Value) !!!
     *
     * @param unsortedMap         - несортированная Map
     * @param addEmptyHeadElement признак того, надо ли добавить в имеющий упорядоченный результирующий список еще пустую строку, например,
     *                            <option value=""></option>
     * @return - упорядоченная коллекция
     */
    public static Map<String, String> sortMapByValues(Map<String, String> unsortedMap, boolean addEmptyHeadElement) {
        // Entries are copied into a list because a map cannot be sorted in place; a null map
        // throws NullPointerException.
        List<Map.Entry<String, String>> list = new LinkedList<Map.Entry<String, String>>(unsortedMap.entrySet());
        Collections.sort(list, new MapEntryValueComparator());
        // One extra slot leaves room for the optional empty head entry.
        Map<String, String> sortedMap = new LinkedHashMap<String, String>(unsortedMap.size() + 1);

        if (addEmptyHeadElement) {
            // Put before the loop so it leads the LinkedHashMap iteration order. If the input also
            // has the key "", the loop only replaces its value and the entry keeps the head
            // position.
            sortedMap.put("", "");
        }

        for (Map.Entry<String, String> item : list) {
            sortedMap.put(item.getKey(), item.getValue());
        }

        return sortedMap;
    }

}
