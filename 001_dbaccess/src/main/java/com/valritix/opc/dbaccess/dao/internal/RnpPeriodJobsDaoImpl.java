/*
 * Pages period job records, with optional lower and upper bounds on insertDate taken from the
 * search criteria, then adds the requested sort. The bounds pass through DateUtils.stripTime and
 * enforceTime before they are compared.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.dbaccess.dao.RnpPeriodJobsDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.PeriodJobsSearchCriteria;
import com.valritix.opc.dbaccess.model.RnpPeriodJobs;
import com.valritix.opc.dbaccess.model.SearchResult;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("rnpPeriodJobsDao")
public class RnpPeriodJobsDaoImpl extends GenericDao<RnpPeriodJobs> implements RnpPeriodJobsDao {

    public RnpPeriodJobsDaoImpl() {
        super(RnpPeriodJobs.class);
    }

    @Override
    public SearchResult<RnpPeriodJobs> search(PeriodJobsSearchCriteria periodJobsSearchCriteria, PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // A null dateFrom leaves the range open at the start.
        if (periodJobsSearchCriteria.getDateFrom() != null) {
            // ge makes the lower bound inclusive.
            criteria.add(Restrictions.ge("insertDate", DateUtils.stripTime(periodJobsSearchCriteria.getDateFrom())));
        }
        if (periodJobsSearchCriteria.getDateTo() != null) {
            // le makes the upper bound inclusive; a null dateTo leaves the range open at the end.
            criteria.add(Restrictions.le("insertDate", DateUtils.enforceTime(periodJobsSearchCriteria.getDateTo())));
        }
        // The row count is taken with both date bounds in place, so the total matches the filtered
        // range.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        List<RnpPeriodJobs> resultList = criteria.list();
        return new SearchResult<RnpPeriodJobs>(resultList, pagingCriteria);
    }
}
