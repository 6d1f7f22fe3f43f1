/*
 * CRUD data access for RpRequests entities; it declares no methods of its own.
 */
package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.report.RpRequests;

public interface RpRequestsDao extends CommonCRUDDao<RpRequests> {
}
