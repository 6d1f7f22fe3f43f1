/*
 * Manages the parameters of a report: it lists them by report guid, fetches one by report and
 * name, pages through them, and numbers each new parameter on save. Every query filters on the
 * owning report's guid. Save assigns the next order number within that report before delegating to
 * GenericDao.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpRepParametersDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpRepParameters;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository("rpRepParametersDao")
public class RpRepParametersDaoImpl extends GenericDao<RpRepParameters>
    implements RpRepParametersDao {

    public RpRepParametersDaoImpl() {
        super(RpRepParameters.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<RpRepParameters> retrieveByReportGuid(String reportGuid)  {
        // Spring's Assert throws IllegalArgumentException on a null guid before any query is
        // built.
        Assert.notNull(reportGuid, "Report guid must be not null");

        Criteria criteria = getCurrentSession().createCriteria(RpRepParameters.class);
        criteria.add(Restrictions.eq("rpReports.guid", reportGuid));

        return criteria.list();
    }

    @Override
    public RpRepParameters getByReportGuidAndName(String reportGuid, String paramName) {
        Assert.notNull(reportGuid, "Report guid must be not null");
        Assert.notNull(paramName, "Param name must be not null");

        Criteria criteria = getCurrentSession().createCriteria(RpRepParameters.class);
        criteria.add(Restrictions.eq("name",paramName));
        criteria.add(Restrictions.eq("rpReports.guid", reportGuid));

        // Returns null when no parameter has that name in the report, and throws if more than one
        // does.
        return (RpRepParameters) criteria.uniqueResult();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchResult<RpRepParameters> search(String reportGuid, PagingCriteria pagingCriteria) {
        Criteria c = getCurrentSession().createCriteria(clazz);
        c.add(Restrictions.eq("rpReports.guid", reportGuid));
        c.setProjection(Projections.rowCount());

        // The row count is taken first so the total ignores paging; the projection is then cleared
        // to load entities for the requested page.
        pagingCriteria.setTotalElements(((Long) DataAccessUtils.requiredUniqueResult(c.list())).intValue());
        c.setProjection(null);

        setSort(c, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        c.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
        c.setFirstResult(pagingCriteria.calculateFirstResult());
        c.setFetchSize(pagingCriteria.getPageSize());
        c.setMaxResults(pagingCriteria.getPageSize());

        return new SearchResult<RpRepParameters>(c.list(), pagingCriteria);
    }
    
    @Override
    public void save(RpRepParameters entity) {
        Criteria c = getCurrentSession().createCriteria(RpRepParameters.class);
        c.add(Restrictions.eq("rpReports.guid", entity.getRpReports().getGuid()));
        // Max of orderNumber over this report's parameters; with no rows the aggregate still
        // returns one row holding null, which is why get(0) is read without a size check.
        c.setProjection(Projections.max("orderNumber"));
        
        Integer orderNumber = (Integer) c.list().get(0);
        // Numbering starts at 1 for a report's first parameter and otherwise follows the highest,
        // so existing numbers 1, 2 and 5 give the new parameter 6.
        if (orderNumber == null) {
            orderNumber = 1;
        } else {
            orderNumber++;
        }
        // Any order number already on the entity is overwritten.
        entity.setOrderNumber(orderNumber);
        
        super.save(entity);
    }

}
