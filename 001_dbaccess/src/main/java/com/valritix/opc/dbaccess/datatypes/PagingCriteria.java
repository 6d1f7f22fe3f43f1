package com.valritix.opc.dbaccess.datatypes;

/**
 * Paging and sorting of a search: the 1-based page, the page size, the sort property and order
 * ("asc"/"desc"), and the total number of rows the search found.
 */
public class PagingCriteria {

    private int page = 1;
    private int pageSize;
    private String sort;
    private String sortOrder;
    private int totalElements;

    public PagingCriteria() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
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

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * Index of the first row of the page: page 1 starts at row 0.
     */
    public int calculateFirstResult() {
        return (page - 1) * pageSize;
    }
}
