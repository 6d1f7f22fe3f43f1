/*
 * CRUD data access for dynamic list entities; it declares no methods of its own.
 */
package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.OpcDynamicLists;

public interface OpcDynamicListsDao extends CommonCRUDDao<OpcDynamicLists> {

}
