/*
 * Holds sort-order key/value pairs injected from the Spring bean named sortOrderProperties. The
 * setter replaces the initial empty map, and the getter returns that same map.
 */
package com.valritix.opc.ui.service.report;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SortOrderService {

    private Map<String, String> sortOrders = new LinkedHashMap<String, String>(2);

    public Map<String, String> getSortOrders() {
        return sortOrders;
    }

    @Resource(name = "sortOrderProperties")
    public void setSortOrders(Map<String, String> sortOrders) {
        this.sortOrders = sortOrders;
    }
}
