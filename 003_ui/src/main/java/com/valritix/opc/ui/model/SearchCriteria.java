package com.valritix.opc.ui.model;

import java.io.Serializable;

/**
 * Paging and sorting state of a list screen. Kept in the HTTP session between requests and mapped
 * by Dozer onto the data layer's PagingCriteria (page is 1-based, sortOrder is ASC or DESC).
 */
public class SearchCriteria implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer page;
	private Integer pageSize;
	private String sort;
	private String sortOrder;

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setSortIfNotPresent(String sort) {
		if (this.sort == null || this.sort.trim().isEmpty()) {
			this.sort = sort;
		}
	}

	public void setSortOrderIfNotPresent(String sortOrder) {
		if (this.sortOrder == null || this.sortOrder.trim().isEmpty()) {
			this.sortOrder = sortOrder;
		}
	}

	public void setPageIfNotPresent(int page) {
		if (this.page == null) {
			this.page = page;
		}
	}

	public void setPageSizeIfNotPresent(Integer pageSize) {
		if (this.pageSize == null) {
			this.pageSize = pageSize;
		}
	}

}
