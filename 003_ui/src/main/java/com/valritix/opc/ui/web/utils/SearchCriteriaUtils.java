/*
 * Static helpers that copy paging and sorting settings into a SearchCriteria, either all at once
 * from a default or only where request values are present.
 */
package com.valritix.opc.ui.web.utils;

import com.valritix.opc.ui.model.SearchCriteria;

import org.springframework.util.StringUtils;

public class SearchCriteriaUtils {

	public static void populateFromDefault(SearchCriteria searchCriteria, SearchCriteria defaultSearchCriteria) {
        searchCriteria.setPage(defaultSearchCriteria.getPage());
        searchCriteria.setPageSize(defaultSearchCriteria.getPageSize());
        searchCriteria.setSort(defaultSearchCriteria.getSort());
        searchCriteria.setSortOrder(defaultSearchCriteria.getSortOrder());
    }
	
	public static void populateSortAndPagination(SearchCriteria searchCriteria, String sortProperty, String dir, Integer page, Integer pageSize) {
    	// The direction is applied only together with a sort property, so a direction without one
    	// is ignored. A null page or page size keeps the current value.
    	if (StringUtils.hasText(sortProperty)) {
    		searchCriteria.setSort(sortProperty);
    		searchCriteria.setSortOrder(dir);
    	}
    	if (page != null) searchCriteria.setPage(page);
    	if (pageSize != null) searchCriteria.setPageSize(pageSize);
	}
	
}
