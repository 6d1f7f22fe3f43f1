package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.OpcBasicListValues;
import com.valritix.opc.dbaccess.model.SearchResult;

/**
 * DAO for OpcBasicListValues. Values are filtered by the list GUID and returned one page at a time
 * through PagingCriteria.
 */
public interface OpcBasicListValuesDao extends CommonCRUDDao<OpcBasicListValues> {

	/**
	 * Выполняет поиск всех значений справочника по GUID справочника с учетом пейджинга
	 * @param basicListId
	 * @param pc
	 * @return
	 */
	SearchResult<OpcBasicListValues> searchByBasicListGuid(final String basicListId, PagingCriteria pc);

}
