/*
 * Generic contract over entity type T: persist, merge, delete by entity or by identifier, listing
 * with optional sort, and session control through evict, flush and clear.
 */
package com.valritix.opc.dbaccess.dao.common;

import java.io.Serializable;
import java.util.List;

public interface CommonCRUDDao<T> {
    public void save(T entity);
    public T update(T entity);
    public void delete(T entity);
    public T getById(Serializable id);
    public List<T> getAll();
    public List<T> getAllWithSorting(String sortString, String sortDirection);
    public void delete(Serializable id);
    public void evict(T entity);
    public void flush(T entity);
    public void flush();
    public void clear();
}
