/*
 * Holds one page of query results together with the PagingCriteria that goes with it. Both fields
 * are plain references with no copying or checks, so after the no-argument constructor both are
 * null.
 */
package com.valritix.opc.dbaccess.model;

import com.valritix.opc.dbaccess.datatypes.PagingCriteria;

import java.util.List;

public class SearchResult <E> {

    private List<E> result;
    private PagingCriteria pagingCriteria;

    public SearchResult () {

    }

    public SearchResult(List<E> result, PagingCriteria pagingCriteria) {
        this.result = result;
        this.pagingCriteria = pagingCriteria;
    }

    public List<E> getResult() {
        return result;
    }

    public void setResult(List<E> result) {
        this.result = result;
    }

    public PagingCriteria getPagingCriteria() {
        return pagingCriteria;
    }

    public void setPagingCriteria(PagingCriteria pagingCriteria) {
        this.pagingCriteria = pagingCriteria;
    }

}
