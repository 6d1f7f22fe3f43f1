/*
 * Serves role screens: paged role search, role lookup by code, and management of the reports
 * linked to a role. Searches map the UI criteria into PagingCriteria and then copy the paging data
 * and rows of the result into a PagedListHolder. A null search result becomes an empty holder.
 * Adding a report first asks the DAO whether the link exists and refuses duplicates, while
 * deleting calls the DAO directly.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.dbaccess.dao.RolesDao;
import com.valritix.opc.dbaccess.dao.report.RpReportsDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.ReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.OpcClUserRoles;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpReports;
import com.valritix.opc.ui.model.SearchCriteria;
import com.valritix.opc.ui.model.roles.AddRoleReportSearchCriteria;
import com.valritix.opc.ui.service.exception.ReportAlreadyAddedForRoleException;
import com.valritix.opc.ui.service.exception.RoleNotFoundException;
import com.valritix.opc.ui.util.PagedListHolder;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RolesService {

    @Autowired
    private RolesDao rolesDao;

    @Autowired
    private RpReportsDao reportsDao;

    @Autowired
    private Mapper mapper;

    public PagedListHolder<OpcClUserRoles> searchRoles(SearchCriteria searchCriteria) {
        final SearchResult<OpcClUserRoles> searchResult = rolesDao.search(mapper.map(searchCriteria, PagingCriteria.class));
        final PagedListHolder<OpcClUserRoles> listHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        listHolder.setPageList(searchResult.getResult());
        return listHolder;
    }

    /**
     * A null from the DAO becomes RoleNotFoundException with the code in its message, so callers
     * never receive null.
     */
    public OpcClUserRoles getRoleByCode(String code) throws RoleNotFoundException {
        final OpcClUserRoles result = rolesDao.getById(code);
        if (result != null) {
            return result;
        }
        throw new RoleNotFoundException("CODE = " + code);
    }

    public PagedListHolder<RpReports> searchReportsByRole(String roleCode, SearchCriteria searchCriteria) {
        final SearchResult<RpReports> searchResult = rolesDao.searchRoleReports(roleCode, mapper.map(searchCriteria, PagingCriteria.class));
        // A null search result yields a default empty holder instead of an error.
        if (searchResult == null) {
            return new PagedListHolder<RpReports>();
        }
        final PagedListHolder<RpReports> listHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        listHolder.setPageList(searchResult.getResult());
        return listHolder;
    }

    /**
     * Only the name filter is taken from the request, and the active flag is always set to true.
     * The role code is passed to the DAO alongside these criteria.
     */
    public PagedListHolder<RpReports> searchReportsForAddToRole(String roleCode, AddRoleReportSearchCriteria searchCriteria) {
        final ReportsSearchCriteria reportsSearchCriteria = new ReportsSearchCriteria();
        reportsSearchCriteria.setName(searchCriteria.getName());
        reportsSearchCriteria.setActive(true);
        final SearchResult<RpReports> searchResult = reportsDao.searchReportsForAddToRole(reportsSearchCriteria, roleCode, mapper.map(searchCriteria, PagingCriteria.class));
        if (searchResult == null) {
            return new PagedListHolder<RpReports>();
        }
        final PagedListHolder<RpReports> listHolder = mapper.map(searchResult.getPagingCriteria(), PagedListHolder.class);
        listHolder.setPageList(searchResult.getResult());
        return listHolder;
    }

    /**
     * Deletes with no prior check that the role or the link exists.
     */
    public void deleteRoleReport(String roleCode, String reportGuid) {
        rolesDao.deleteRoleReport(roleCode, reportGuid);
    }

    public void addReportForRole(String roleCode, String reportGuid) throws ReportAlreadyAddedForRoleException {
        // Checks for an existing link first, so a duplicate add raises
        // ReportAlreadyAddedForRoleException naming both keys and addRoleReport is never called
        // for it.
        if(rolesDao.reportIsAlreadyAddedForRole(roleCode, reportGuid)) {
            throw new ReportAlreadyAddedForRoleException ("Role=" + roleCode + ", Report=" +reportGuid);
        }
        rolesDao.addRoleReport(roleCode, reportGuid);
    }
}
