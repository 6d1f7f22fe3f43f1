/*
 * CRUD data access for RpHeaders entities; it declares no methods of its own.
 */
package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.report.RpHeaders;

public interface RpHeadersDao extends CommonCRUDDao<RpHeaders> {
}
