/*
 * CRUD data access for RpRequestTypes entities; it declares no methods of its own.
 */
package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.report.RpRequestTypes;

public interface RpRequestTypesDao extends CommonCRUDDao<RpRequestTypes> {
}
