/*
 * CRUD data access for RpRprTypes entities; it declares no methods of its own.
 */
package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.report.RpRprTypes;

public interface RpRprTypesDao extends CommonCRUDDao<RpRprTypes> {
}
