/*
 * Reads and maintains user roles and the reports linked to them, on top of the generic Hibernate
 * DAO typed to OpcClUserRoles. Listing roles and listing a role's reports both build a Criteria,
 * pass it through the inherited paging and sort helpers, and wrap the rows with the paging input
 * in a SearchResult. Role-to-report links live in RNP_rp_REPORTS_ROLES and are mirrored per user
 * in RNP_rp_REPORTS_USERS, so adding or removing a link writes both tables through native SQL on
 * the current session.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.dbaccess.dao.RolesDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.OpcClUserRoles;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpReports;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("rolesDao")
public class RolesDaoImpl extends GenericDao<OpcClUserRoles> implements
        RolesDao {

    /**
     * Конструктор по умолчанию
     */
    public RolesDaoImpl() {
        // Hands the entity class to GenericDao, which exposes it as clazz for the Criteria queries
        // below.
        super(OpcClUserRoles.class);
    }

    /**
     * Получение списка
     *
     * @see com.valritix.opc.dbaccess.dao.RolesDao#search(com.valritix.opc.dbaccess.datatypes.PagingCriteria)
     */
    @Override
    public SearchResult<OpcClUserRoles> search(PagingCriteria pagingCriteria) {

        Criteria criteria = getCurrentSession().createCriteria(clazz);

        // The helper's returned Criteria is kept, so paging applies to the object that is later
        // sorted and listed.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);

        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        return new SearchResult<OpcClUserRoles>((List<OpcClUserRoles>) criteria
                .list(), pagingCriteria);
    }

    @Override
    public SearchResult<RpReports> searchRoleReports(String roleCode, PagingCriteria pagingCriteria) {

        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("code", roleCode));

        // uniqueResult yields null when no role has this code; otherwise the role's reports are
        // read from the loaded entity's collection.
        OpcClUserRoles role = (OpcClUserRoles) criteria.uniqueResult();

        // A missing role, or a role without reports, returns null rather than an empty
        // SearchResult, so callers must check for null.
        if (role != null && !role.getOpcRpReportses().isEmpty()) {
            List<String> reportGuids = new ArrayList<>(role.getOpcRpReportses().size());
            for (RpReports report : role.getOpcRpReportses()) {
                reportGuids.add(report.getGuid());
            }

            // A second query over RpReports is built from the collected GUIDs so that paging and
            // sorting apply to reports; for a role with 3 reports the IN list holds 3 GUIDs and
            // the page is cut from those rows.
            criteria = getCurrentSession().createCriteria(RpReports.class);
            criteria.add(Restrictions.in("guid", reportGuids));

            criteria = applyCriteriaPaging(pagingCriteria, criteria);

            setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

            return new SearchResult<RpReports>((List<RpReports>) criteria.list(), pagingCriteria);
        }
        return null;
    }

    @Override
    public void deleteRoleReport(String roleCode, String reportGuid) {
        getCurrentSession().createSQLQuery("DELETE FROM RNP_rp_REPORTS_ROLES RR WHERE RR.ROLE_CODE = :roleCode AND RR.REPORT_GUID = :reportGuid")
                .setParameter("roleCode", roleCode)
                .setParameter("reportGuid", reportGuid)
                .executeUpdate();
        // Also removes this report from every user whose current ROLE_CODE is the role, whatever
        // way that user's row was created.
        getCurrentSession().createSQLQuery("DELETE FROM RNP_rp_REPORTS_USERS RU WHERE RU.REPORT_GUID = :reportGuid AND RU.USER_GUID IN (SELECT U.GUID FROM RNP_USERS U WHERE U.ROLE_CODE = :roleCode)")
                .setParameter("roleCode", roleCode)
                .setParameter("reportGuid", reportGuid)
                .executeUpdate();
    }

    @Override
    public boolean reportIsAlreadyAddedForRole(String roleCode, String reportGuid) {
        Query query = getCurrentSession().createSQLQuery("SELECT RR.REPORT_GUID FROM RNP_rp_REPORTS_ROLES RR WHERE RR.ROLE_CODE = :roleCode AND RR.REPORT_GUID = :reportGuid");
        query.setParameter("roleCode", roleCode);
        query.setParameter("reportGuid", reportGuid);

        // uniqueResult returns null when no link row matches; if the pair appears in more than one
        // row Hibernate throws instead of returning true.
        return query.uniqueResult() != null;
    }

    @Override
    public void addRoleReport(String roleCode, String reportGuid) {

        // The insert runs without an existence check of its own; reportIsAlreadyAddedForRole can
        // be called first to avoid a second identical row.
        Query query = getCurrentSession().createSQLQuery("INSERT INTO RNP_rp_REPORTS_ROLES (ROLE_CODE, REPORT_GUID) VALUES (:roleCode, :reportGuid)");
        query.setParameter("roleCode", roleCode);
        query.setParameter("reportGuid", reportGuid);
        query.executeUpdate();

        // MINUS (Oracle set difference) leaves only users of the role who do not yet hold the
        // report, so the loop adds no per-user duplicates; with 5 role users of whom 2 already
        // have it, 3 rows are inserted.
        Query roleUsersQuery = getCurrentSession().createSQLQuery("SELECT U.GUID FROM RNP_USERS U WHERE U.ROLE_CODE = :roleCode " +
                "MINUS " +
                "SELECT RU.USER_GUID FROM RNP_rp_REPORTS_USERS RU WHERE RU.REPORT_GUID = :reportGuid");

        roleUsersQuery.setParameter("roleCode", roleCode);
        roleUsersQuery.setParameter("reportGuid", reportGuid);

        List<String> userGuids = roleUsersQuery.list();

        if (userGuids != null && !userGuids.isEmpty()) {
            for (String userGuid : userGuids) {
                getCurrentSession().createSQLQuery("INSERT INTO RNP_rp_REPORTS_USERS (USER_GUID, REPORT_GUID) " +
                        "VALUES (:userGuid, :reportGuid)")
                        .setParameter("userGuid", userGuid)
                        .setParameter("reportGuid", reportGuid)
                        .executeUpdate();
            }
        }
    }
}
