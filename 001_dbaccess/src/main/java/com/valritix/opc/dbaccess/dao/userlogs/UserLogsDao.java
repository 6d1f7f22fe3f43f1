/*
 * Declares data access for UserLogs entities. It combines the CRUD operations of CommonCRUDDao
 * with a search that takes a filter and paging criteria and returns a SearchResult.
 */
package com.valritix.opc.dbaccess.dao.userlogs;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.UserLogsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.audit.UserLogs;

public interface UserLogsDao extends CommonCRUDDao<UserLogs> {

    SearchResult<UserLogs> search(UserLogsSearchCriteria filter,
                                                    PagingCriteria pagingCriteria);

}
