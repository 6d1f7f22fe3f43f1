/*
 * Holds the page-size choices for each list screen, each parsed into integers from a
 * comma-separated string by its setter. Every setter refills a fixed list in place. Every getter
 * returns that same list object, so a reference taken earlier sees later refills. A separate map
 * keeps choices per paging config id, and the entry under the empty-string key serves as the
 * fallback for ids that have no entry.
 */
package com.valritix.opc.ui.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.math.NumberUtils;

public class CommonPagingOptions {

    /**
     * Filled only through setUnifiedOptionsMap. The "" key is the default that getUnifiedListValue
     * falls back to.
     */
    Map<String, List<Integer>> unifiedOptionsMap = new HashMap<String, List<Integer>>();

    // секции пейджинга
    List<Integer> usersListPageOptions = new ArrayList<Integer>();
    /**
     * Each list is empty until its setter runs, so a getter called before that returns an empty
     * list.
     */
    List<Integer> systemPropertiesListPageOptions = new ArrayList<Integer>();
    List<Integer> reportsListPageOptions = new ArrayList<Integer>();
    List<Integer> reportsProcessingListPageOptions = new ArrayList<Integer>();
    List<Integer> reportParametersListPageOptions = new ArrayList<Integer>();
    List<Integer> personalReportsListPageOptions = new ArrayList<Integer>();
    List<Integer> rolesListPageOptions = new ArrayList<Integer>();
    List<Integer> roleReportsListPageOptions = new ArrayList<Integer>();
    List<Integer> addRoleReportListPageOptions = new ArrayList<Integer>();
    List<Integer> basicListsListPageOptions = new ArrayList<Integer>();
    List<Integer> periodJobsListPageOptions = new ArrayList<Integer>();

    public List<Integer> getUsersListPageOptions() {
        return usersListPageOptions;
    }

    public void setUsersPageOptions(String commaSeparatedValues) {
        fillListWithValues(usersListPageOptions, commaSeparatedValues);
    }

    public List<Integer> getSystemPropertiesListPageOptions() {
        return systemPropertiesListPageOptions;
    }

    public void setSystemPropertiesPageOptions(String commaSeparatedValues) {
        fillListWithValues(systemPropertiesListPageOptions, commaSeparatedValues);
    }

    public List<Integer> getReportsListPageOptions() {
        return reportsListPageOptions;
    }

    public void setReportsPageOptions(String commaSeparatedValues) {
        fillListWithValues(reportsListPageOptions, commaSeparatedValues);
    }

    public void setReportsProcessingPageOptions(String commaSeparatedValues) {
        fillListWithValues(reportsProcessingListPageOptions, commaSeparatedValues);
    }

    public List<Integer> getReportsProcessingListPageOptions() {
        return reportsProcessingListPageOptions;
    }

    public List<Integer> getReportParametersListPageOptions() {
        return reportParametersListPageOptions;
    }

    public void setReportParametersPageOptions(String commaSeparatedValues) {
        fillListWithValues(reportParametersListPageOptions, commaSeparatedValues);
    }

    public List<Integer> getPersonalReportsListPageOptions() {
        return personalReportsListPageOptions;
    }

    public void setPersonalReportsPageOptions(String commaSeparatedValues) {
        fillListWithValues(personalReportsListPageOptions, commaSeparatedValues);
    }

    public List<Integer> getRolesListPageOptions() {
        return rolesListPageOptions;
    }

    public void setRolesPageOptions(String commaSeparatedValues) {
        fillListWithValues(rolesListPageOptions, commaSeparatedValues);
    }

    public List<Integer> getRoleReportsListPageOptions() {
        return roleReportsListPageOptions;
    }

    public void setRoleReportsPageOptions(String commaSeparatedValues) {
        fillListWithValues(roleReportsListPageOptions, commaSeparatedValues);
    }

    public List<Integer> getAddRoleReportListPageOptions() {
        return addRoleReportListPageOptions;
    }

    public void setAddRoleReportPageOptions(String commaSeparatedValues) {
        fillListWithValues(addRoleReportListPageOptions, commaSeparatedValues);
    }

    public List<Integer> getBasicListsListPageOptions() {
        return basicListsListPageOptions;
    }

    public void setBasicListsPageOptions(String commaSeparatedValues) {
        fillListWithValues(basicListsListPageOptions, commaSeparatedValues);
    }

    public List<Integer> getPeriodJobsListPageOptions() {
        return periodJobsListPageOptions;
    }

    public void setPeriodJobsPageOptions(String commaSeparatedValues) {
        fillListWithValues(periodJobsListPageOptions, commaSeparatedValues);
    }

    // заполнение списка значениями из строки
    private void fillListWithValues(List<Integer> list, String values) {
        // Clearing first makes a repeated call replace the values rather than append to them.
        list.clear();
        // split drops trailing empty parts, so "10,20," gives [10, 20]. An empty string still
        // yields one part, so it gives [0]. A null string fails here.
        for (String value : values.split(",")) {
            // NumberUtils.toInt returns 0 for text it cannot parse, and that includes text with
            // spaces, so "10, 20" gives [10, 0].
            list.add(NumberUtils.toInt(value));
        }
    }

    private void fillListWithStringValues(List<String> list, String values) {
        list.clear();
        for (String value : values.split(",")) {
            list.add(value);
        }
    }

    /**
     * Builds a new list on each call, so no two map entries share a list.
     */
    private List<Integer> fillListWithValues(String values) {
        List<Integer> list = new ArrayList<Integer>();
        fillListWithValues(list, values);
        return list;
    }

    // универсальный список
    public List<Integer> getUnifiedListValue(String pagingConfigId) {
        List<Integer> result = unifiedOptionsMap.get(pagingConfigId);
        // For an id with no entry, say "reports", this returns the "" list, or null if there is no
        // "" entry either.
        return result != null ? result : unifiedOptionsMap.get("");
    }

    public Map<String, List<Integer>> getUnifiedOptionsMap() {
        return unifiedOptionsMap;
    }

    public void setUnifiedOptionsMap(Map<String, String> unifiedOptionsMap) {
        // Adds or replaces only the keys given, so entries already in the map under other keys are
        // kept. Each value is parsed by the same rules as the list setters.
        for (Map.Entry<String, String> entry : unifiedOptionsMap.entrySet()) {
            this.unifiedOptionsMap.put(entry.getKey(), fillListWithValues(entry.getValue()));
        }
    }
}
