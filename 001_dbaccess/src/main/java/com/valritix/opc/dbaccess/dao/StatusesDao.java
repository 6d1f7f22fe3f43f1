/*
 * Declares data access for OpcClUserStatuses using only the inherited CommonCRUDDao operations.
 */
package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.OpcClUserStatuses;

public interface StatusesDao extends CommonCRUDDao<OpcClUserStatuses>{

}
