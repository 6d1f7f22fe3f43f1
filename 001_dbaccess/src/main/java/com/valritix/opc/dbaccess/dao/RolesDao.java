/*
 * Declares data access for OpcClUserRoles and for the links between a role and RpReports entries,
 * with paged listing of both.
 */
package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.OpcClUserRoles;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpReports;

public interface RolesDao extends CommonCRUDDao<OpcClUserRoles> {
	
	/**
	 * Takes no filter, only paging, so it pages through all roles.
	 */
	SearchResult<OpcClUserRoles> search(PagingCriteria pagingCriteria);
	
	SearchResult<RpReports> searchRoleReports (String id, PagingCriteria pc);
	
	void deleteRoleReport(final String id, final String reportId);

	/**
	 * Takes the same role id and report id pair as addRoleReport and deleteRoleReport.
	 */
	boolean reportIsAlreadyAddedForRole(String id, String reportId);

	void addRoleReport(final String id, final String reportId);
}
