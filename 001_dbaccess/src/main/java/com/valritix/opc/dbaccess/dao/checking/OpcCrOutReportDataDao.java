/*
 * Declares data access for out-report data records: the shared CRUD operations plus a
 * single-record lookup keyed by processing GUID.
 */
package com.valritix.opc.dbaccess.dao.checking;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.checking.OpcCrOutReportData;

public interface OpcCrOutReportDataDao extends CommonCRUDDao<OpcCrOutReportData> {

    OpcCrOutReportData getAnyOneDataByProcessingGuid(String processingGuid);
}
