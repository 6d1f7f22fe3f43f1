/*
 * Repository bean that lists SystemProperties rows page by page: search builds a Criteria over the
 * entity, runs it through the inherited paging and sort helpers, and returns the rows together
 * with the paging input as a SearchResult.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.dbaccess.dao.SystemPropertiesDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.SystemProperties;

import java.util.List;

import org.hibernate.Criteria;
import org.springframework.stereotype.Repository;

@Repository("SystemPropertiesDao")
public class SystemPropertiesDaoImpl extends GenericDao<SystemProperties> implements
        SystemPropertiesDao {

    public SystemPropertiesDaoImpl() {
        super(SystemProperties.class);
    }

    @Override
    public SearchResult<SystemProperties> search(PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // The returned Criteria replaces the local one before sorting and listing.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        return new SearchResult<SystemProperties>((List<SystemProperties>) criteria.list(), pagingCriteria);
    }

}
