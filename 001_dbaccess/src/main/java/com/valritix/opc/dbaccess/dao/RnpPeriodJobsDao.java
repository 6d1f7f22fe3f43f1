/*
 * Declares data access for RnpPeriodJobs, adding one filtered search to what CommonCRUDDao
 * provides.
 */
package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.PeriodJobsSearchCriteria;
import com.valritix.opc.dbaccess.model.RnpPeriodJobs;
import com.valritix.opc.dbaccess.model.SearchResult;

public interface RnpPeriodJobsDao extends CommonCRUDDao<RnpPeriodJobs> {
	
	/**
	 * Results come back in a SearchResult, narrowed by the search criteria and paged by
	 * pagingCriteria.
	 */
	SearchResult<RnpPeriodJobs> search(PeriodJobsSearchCriteria search, PagingCriteria pagingCriteria);
}
