/*
 * CRUD data access for operation type entities; it declares no methods of its own.
 */
package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.OpcClOperationTypes;

public interface OpcClOperationTypesDao extends CommonCRUDDao<OpcClOperationTypes> {
}
