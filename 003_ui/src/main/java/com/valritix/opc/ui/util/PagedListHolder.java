package com.valritix.opc.ui.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list for the views: the rows of the page with the paging state (1-based page,
 * page size, number of pages, total number of rows) and the sort. The paging state is mapped by
 * Dozer from the data layer's PagingCriteria returned with the search result.
 */
public class PagedListHolder<T> {

    private List<T> pageList = new ArrayList<T>();
    private int page;
    private int pageSize;
    private int pageCount;
    private int totalElements;
    private String sort;
    private String sortOrder;

    public PagedListHolder() {
    }

    public PagedListHolder(List<T> pageList, int page, int pageSize, int pageCount, int totalElements,
                           String sort, String sortOrder) {
        this.pageList = pageList;
        this.page = page;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
        this.totalElements = totalElements;
        this.sort = sort;
        this.sortOrder = sortOrder;
    }

    public List<T> getPageList() {
        return pageList;
    }

    public void setPageList(List<T> pageList) {
        this.pageList = pageList;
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
        countPages();
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
        countPages();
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

    // at least one page, also for an empty list
    private void countPages() {
        if (pageSize > 0) {
            pageCount = Math.max(1, (totalElements + pageSize - 1) / pageSize);
        }
    }
}
