package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.OpcBasicLists;
import com.valritix.opc.dbaccess.model.SearchResult;

/**
 * DAO for OpcBasicLists. Listing goes through PagingCriteria and returns only the requested
 * SearchResult page.
 */
public interface OpcBasicListsDao extends CommonCRUDDao<OpcBasicLists> {

	/**
	 * Получает все справочники с учетом пейджинга
	 * @param pc
	 * @return
	 */
	SearchResult<OpcBasicLists> searchAllBasicLists(PagingCriteria pc);

}
