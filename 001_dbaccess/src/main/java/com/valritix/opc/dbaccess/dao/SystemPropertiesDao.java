package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.SystemProperties;

public interface SystemPropertiesDao extends CommonCRUDDao<SystemProperties> {

    /**
     * Codes of the system properties for report signature checks and the Jasper report directory
     * prefix. As interface fields they are implicitly public static final.
     */
    String REPORT_SERVICE_CHECK_SIGNATURE_ON_CODE = "report.service.check.signature.on";
    String REPORT_SERVICE_SIGNATURE_OUT_ON_CODE = "report.service.signature.out.on";
    String JASPER_REPORT_DIR_PREFIX = "jasper.report.directory.prefix";

    /**
	 * Выполняет поиск всех системных параметров по маске кода и имени с учетом пейджинга
	 * @param pc
	 */
	SearchResult<SystemProperties> search(final PagingCriteria pc);
}
