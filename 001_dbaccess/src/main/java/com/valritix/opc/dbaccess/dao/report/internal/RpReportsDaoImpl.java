/*
 * Reads report definitions in several ways: active reports page by page, searches by name and
 * active flag, the reports a role does not yet have, the reports linked to a user, distinct names,
 * and a check that a report is linked to a user. Role and user links are read with native SQL from
 * the link tables, and the resulting guid lists then restrict a Criteria query. The search methods
 * share one order of steps. They add the optional filters, call applyCriteriaPaging with the
 * PagingCriteria, apply the sort, and wrap the list with that same PagingCriteria in a
 * SearchResult.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpReportsDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.ReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpReports;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository("rpReportsDao")
public class RpReportsDaoImpl extends GenericDao<RpReports> implements RpReportsDao {
    public RpReportsDaoImpl() {
        super(RpReports.class);
    }

    @Override
    public List<RpReports> findAllActiveByPaging(int page, int count) {
        Criteria criteria = getCurrentSession().createCriteria(RpReports.class);
        // Only active reports are read, oldest insertDate first, so a page number maps to a stable
        // slice of the list.
        criteria.add(Restrictions.eq("isActive", true));
        criteria.addOrder(Order.asc("insertDate"));

        // Pages are numbered from 1: page 3 with count 10 skips 20 reports and returns the next
        // 10.
        criteria.setFirstResult((page - 1) * count);
        criteria.setMaxResults(count);

        return criteria.list();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchResult<RpReports> search(ReportsSearchCriteria searchCriteria, PagingCriteria pagingCriteria) {
        Criteria c = getCurrentSession().createCriteria(clazz);
        
        // A blank or null name adds no filter; otherwise the match is a case-insensitive
        // substring, so rep finds Monthly Report.
        if (StringUtils.hasText(searchCriteria.getName())) {
            c.add(Restrictions.ilike("name", searchCriteria.getName(), MatchMode.ANYWHERE));
        }
        
        // A null active flag returns both active and inactive reports.
        if (searchCriteria.getActive() != null) {
            c.add(Restrictions.eq("isActive", searchCriteria.getActive()));
        }

        // The criteria returned by applyCriteriaPaging replaces c, and the sort is applied to that
        // result.
        c = applyCriteriaPaging(pagingCriteria, c);

        setSort(c, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        return new SearchResult<RpReports>(c.list(), pagingCriteria);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchResult<RpReports> searchReportsForAddToRole(ReportsSearchCriteria searchCriteria, String roleCode, 
            PagingCriteria pagingCriteria) {
        
        // Guids of reports already linked to the role, read with a bound parameter from the link
        // table.
        List<String> boundReportGuids = getCurrentSession()
                .createSQLQuery("SELECT RR.REPORT_GUID FROM RNP_rp_REPORTS_ROLES RR WHERE RR.ROLE_CODE = :roleCode")
                .setParameter("roleCode", roleCode)
                .list();

        Criteria c = getCurrentSession().createCriteria(clazz);
        
        if (StringUtils.hasText(searchCriteria.getName())) {
            c.add(Restrictions.ilike("name", searchCriteria.getName(), MatchMode.ANYWHERE));
        }
        
        if (searchCriteria.getActive() != null) {
            c.add(Restrictions.eq("isActive", searchCriteria.getActive()));
        }
        
        // Those guids are excluded so only reports not yet bound to the role are offered; with
        // none bound the exclusion is skipped and every report matching the filters qualifies.
        if (boundReportGuids != null && !boundReportGuids.isEmpty()) {
            c.add(Restrictions.not(Restrictions.in("guid", boundReportGuids)));
        }

        c = applyCriteriaPaging(pagingCriteria, c);
        setSort(c, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        return new SearchResult<RpReports>(c.list(), pagingCriteria);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchResult<RpReports> search(ReportsSearchCriteria searchCriteria, String userGuid, boolean isAdmin, PagingCriteria pagingCriteria) {
        // Admins see every report through the unrestricted search; other users see only the
        // reports linked to them in the user link table.
        if (isAdmin) {
            return search(searchCriteria, pagingCriteria);
        } else {
            List<String> reportsGuids = getCurrentSession()
                    .createSQLQuery("SELECT REPORT_GUID FROM RNP_rp_REPORTS_USERS WHERE USER_GUID = :userGuid")
                    .setParameter("userGuid", userGuid)
                    .list();
            
            if (reportsGuids != null && !reportsGuids.isEmpty()) {
                Criteria c = getCurrentSession().createCriteria(clazz);
                c.add(Restrictions.in("guid", reportsGuids));
                
                if (StringUtils.hasText(searchCriteria.getName())) {
                    c.add(Restrictions.ilike("name", searchCriteria.getName(), MatchMode.ANYWHERE));
                }
                
                if (searchCriteria.getActive() != null) {
                    c.add(Restrictions.eq("isActive", searchCriteria.getActive()));
                }
                
                c = applyCriteriaPaging(pagingCriteria, c);
                setSort(c, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
                
                return new SearchResult<RpReports>(c.list(), pagingCriteria);                
            } else {
                // A user with no linked reports gets an empty page with total 0, and no entity
                // query is run.
                pagingCriteria.setTotalElements(0);
                return new SearchResult<RpReports>(new ArrayList<RpReports>(), pagingCriteria);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchResult<RpReports> searchDisplayableReports(ReportsSearchCriteria searchCriteria, String userGuid, PagingCriteria pagingCriteria) {
        // Whatever the user's role, only reports linked to the user are returned, with the same
        // filters as the other searches.
        List<String> reportsGuids = getCurrentSession()
                .createSQLQuery("SELECT REPORT_GUID FROM RNP_rp_REPORTS_USERS WHERE USER_GUID = :userGuid")
                .setParameter("userGuid", userGuid)
                .list();
            
        if (reportsGuids != null && !reportsGuids.isEmpty()) {
            Criteria c = getCurrentSession().createCriteria(clazz);
            c.add(Restrictions.in("guid", reportsGuids));
            
            if (StringUtils.hasText(searchCriteria.getName())) {
                c.add(Restrictions.ilike("name", searchCriteria.getName(), MatchMode.ANYWHERE));
            }
            
            if (searchCriteria.getActive() != null) {
                c.add(Restrictions.eq("isActive", searchCriteria.getActive()));
            }
            
            c = applyCriteriaPaging(pagingCriteria, c);
            setSort(c, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
            
            return new SearchResult<RpReports>(c.list(), pagingCriteria);                
        } else {
            // Same empty outcome as the non-admin search: the total is set to 0 and the list is
            // empty.
            pagingCriteria.setTotalElements(0);
            return new SearchResult<RpReports>(new ArrayList<RpReports>(), pagingCriteria);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<String> listNames() {
        Criteria c = getCurrentSession().createCriteria(clazz);
        // Distinct report names, with no ordering applied.
        c.setProjection(Projections.distinct(Projections.property("name")));
        return c.list();
    }

    @Override
    public boolean isReportAvailableForUser(final String reportGuid, final String userGuid) {
        Criteria c = getCurrentSession().createCriteria(clazz);
        c.add(Restrictions.eq("guid", reportGuid));
        // Inner join through the report's users, so the report matches only if the given user is
        // among them.
        c.createAlias("opcUserses", "user");
        c.add(Restrictions.eq("user.guid", userGuid));
        // uniqueResult gives null when nothing matches, so the method returns true only when the
        // report exists and is linked to that user.
        RpReports result = (RpReports) DataAccessUtils.uniqueResult(c.list());
        if (result != null) {
            return true;
        } else {
            return false;
        }
    }
}
