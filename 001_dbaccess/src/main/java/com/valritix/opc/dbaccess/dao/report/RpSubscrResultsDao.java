/*
 * CRUD data access for RpSubscrResults entities; it declares no methods of its own.
 */
package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.report.RpSubscrResults;

public interface RpSubscrResultsDao extends CommonCRUDDao<RpSubscrResults>{
}
