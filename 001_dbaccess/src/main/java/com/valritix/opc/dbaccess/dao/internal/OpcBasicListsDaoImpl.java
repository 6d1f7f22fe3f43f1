/*
 * Pages all basic lists with no filter. It counts rows and applies the page window through
 * applyCriteriaPaging, then adds the requested sort.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.dbaccess.dao.OpcBasicListsDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.OpcBasicLists;
import com.valritix.opc.dbaccess.model.SearchResult;

import org.hibernate.Criteria;
import org.springframework.stereotype.Repository;

@Repository("opcBasicListsDao")
public class OpcBasicListsDaoImpl extends GenericDao<OpcBasicLists> implements OpcBasicListsDao {
        
    public OpcBasicListsDaoImpl() {
        super(OpcBasicLists.class);
    }

    @Override
    public SearchResult<OpcBasicLists> searchAllBasicLists(PagingCriteria pagingCriteria) {
        Criteria critera = getCurrentSession().createCriteria(clazz);
        // Must run before list(), because it fills the total in pagingCriteria and sets the
        // first-row and max-row window.
        applyCriteriaPaging(pagingCriteria, critera);
        setSort(critera, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        return new SearchResult<OpcBasicLists>(critera.list(), pagingCriteria);
    }

}
