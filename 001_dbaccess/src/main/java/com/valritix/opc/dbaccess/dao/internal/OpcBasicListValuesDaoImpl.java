/*
 * Pages the values that belong to one basic list, filtered by the parent list's guid. With no guid
 * given, it pages all values.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.dbaccess.dao.OpcBasicListValuesDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.OpcBasicListValues;
import com.valritix.opc.dbaccess.model.SearchResult;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("opcBasicListValuesDao")
public class OpcBasicListValuesDaoImpl extends GenericDao<OpcBasicListValues> implements OpcBasicListValuesDao {

    public OpcBasicListValuesDaoImpl() {
        super(OpcBasicListValues.class);
    }

    @Override
    public SearchResult<OpcBasicListValues> searchByBasicListGuid(String basicListGuid, PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // A null, empty or whitespace-only guid adds no restriction.
        if (StringUtils.isNotBlank(basicListGuid)) {
            criteria.add(Restrictions.eq("opcBasicLists.guid", basicListGuid));
        }

        // Counting runs first, so pagingCriteria already holds the total when the sort is added
        // and the page is read.
        applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        // Returns only the current page; SearchResult receives pagingCriteria with the total
        // filled in.
        List<OpcBasicListValues> resultList = criteria.list();
        return new SearchResult<OpcBasicListValues>(resultList, pagingCriteria);
    }
}
