/*
 * Static helpers for controllers. One group reads fields of the current SecurityUser from the
 * thread-bound Spring Security context. The other copies sort and paging values into
 * SearchCriteria. The user getters assume an authenticated request whose principal is a
 * SecurityUser. Without an authentication the chained call throws NullPointerException, and any
 * other kind of principal fails the cast with ClassCastException.
 */
package com.valritix.opc.ui.util;

import com.valritix.opc.ui.model.SearchCriteria;
import com.valritix.opc.ui.security.SecurityUser;

import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.StringUtils;

/**
 * Содержит внутренние утилитные вспомогательные методы для внутреннего использования в
 * контроллерах
 */
public class ControllerUtils {

    /**
     * A private constructor keeps the class from being instantiated; it is used only through its
     * static methods.
     */
    private ControllerUtils() {
    }

    public static String getUserGuidFromSession() {
        return ((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getGuid();
    }

    public static String getMerchantIdFromSession() {
        return ((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getMerchantId();
    }

    public static String getPartnerIdFromSession() {
        return ((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getPartnerId();
    }

    public static String getProviderGuidFromSession() {
        return ((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getProviderGuid();
    }

    public static String getUserLogin() {
        return ((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getUsername();
    }

    public static String getUserPassword() {
        return ((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getPassword();
    }

    public static String getUserRole() {
        return ((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getRole();
    }

    public static void prepareSearchCriteria(String sortProperty, String dir, Integer page, Integer pageSize,
                                             SearchCriteria searchCriteria) {
        // Sort and direction are set together, and only when sortProperty has non-whitespace text;
        // dir is copied as given, even null. So " " leaves the existing sort untouched.
        if (StringUtils.hasText(sortProperty)) {
            searchCriteria.setSort(sortProperty);
            searchCriteria.setSortOrder(dir);
        }

        // A null page or pageSize keeps the value already in searchCriteria.
        if (page != null) {
            searchCriteria.setPage(page);
        }

        if (pageSize != null) {
            searchCriteria.setPageSize(pageSize);
        }
    }

    public static SearchCriteria mergeSearchCriterias(SearchCriteria from, SearchCriteria to) {
        // If either argument is null, the result is null, even when the other one is not.
        if ((from == null)
            || (to == null)) {
            return null;
        }
        // Unlike prepareSearchCriteria, this overwrites all four fields of to, whatever values
        // from holds.
        to.setSort(from.getSort());
        to.setSortOrder(from.getSortOrder());
        to.setPage(from.getPage());
        to.setPageSize(from.getPageSize());
        return to;
    }

}
