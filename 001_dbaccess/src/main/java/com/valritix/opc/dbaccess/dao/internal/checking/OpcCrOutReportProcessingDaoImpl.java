/*
 * Queries outgoing-report processing records with Hibernate Criteria on the current session. It
 * offers three lookups: a duplicate-file check by load file name, a pick of the oldest NEW record
 * for one subscription, and a paged search that can be narrowed to one partner. The paged search
 * relies on GenericDao helpers for paging and sorting and wraps the list together with the paging
 * criteria in a SearchResult.
 */
package com.valritix.opc.dbaccess.dao.internal.checking;

import com.valritix.opc.dbaccess.dao.checking.OpcCrOutReportProcessingDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.outreportsprocessing.OutReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.checking.OpcCrOutReportProcessing;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("opcCrOutReportProcessingDao")
public class OpcCrOutReportProcessingDaoImpl extends GenericDao<OpcCrOutReportProcessing> implements
        OpcCrOutReportProcessingDao {

    public OpcCrOutReportProcessingDaoImpl() {
        super(OpcCrOutReportProcessing.class);
    }

    @Override
    public boolean existFileDb(String fileName) {
        Criteria criteria = getCurrentSession().createCriteria(OpcCrOutReportProcessing.class);
        criteria.add(Restrictions.eq("loadFileName", fileName));
        criteria.add(Restrictions.ne("statusCode", "ERROR"));        //не анализировать случаи с ошибочной обработкой
        // True if any record with this file name is not in ERROR, so a file whose earlier loads
        // all failed counts as absent and may be loaded again.
        return !criteria.list().isEmpty();
    }

    @Override
    public OpcCrOutReportProcessing getNextSubscriptionWithStatusNew(String subscriptionGuid) {
        Criteria criteria = getCurrentSession().createCriteria(OpcCrOutReportProcessing.class);
        criteria.add(Restrictions.eq("opcRpSubscriptions.guid", subscriptionGuid));
        criteria.add(Restrictions.eq("statusCode", "NEW"));
        // Ascending load start date with a limit of one yields the earliest-loaded NEW record, so
        // records are handed out in load order; null when the subscription has none in NEW.
        criteria.addOrder(Order.asc("loadStartDate"));
        criteria.setMaxResults(1);

        List<OpcCrOutReportProcessing> subscrs = criteria.list();

        if ((subscrs != null) && (subscrs.size() > 0)) {
            return subscrs.get(0);
        }
        else{
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchResult<OpcCrOutReportProcessing> pagingSearch(OutReportsSearchCriteria searchCriteria, PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // A blank partner id (null, empty or whitespace) skips the joins and returns records of
        // all partners; otherwise a record reaches its partner through the user, merchant and
        // partner aliases.
        if (!StringUtils.isBlank(searchCriteria.getPartnerId())) {
           criteria.createAlias("opcUsers", "users");
           criteria.createAlias("users.opcMerchants", "merchants");
           criteria.createAlias("merchants.partners", "partners");

           criteria.add(Restrictions.eq("partners.id", searchCriteria.getPartnerId()));
        }
        // Paging is applied to the criteria before the sort is set.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        return new SearchResult<OpcCrOutReportProcessing>(criteria.list(), pagingCriteria);
    }

}
