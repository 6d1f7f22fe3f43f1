/*
 * CRUD data access for RpRprInterval entities; it declares no methods of its own.
 */
package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.report.RpRprInterval;

public interface RpRprIntervalDao extends CommonCRUDDao<RpRprInterval> {
}
