package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.report.RpRepParameters;

import java.util.List;

/**
 * CRUD over RpRepParameters. A parameter is identified by report GUID together with name.
 */
public interface RpRepParametersDao extends CommonCRUDDao<RpRepParameters> {
    /**
     *       Возвращает список параметров бланка заказа, упорядоченных по REP_ORD.
     */
    List<RpRepParameters> retrieveByReportGuid(String reportGuid);

    /** Находит параметр бланка заказа по составному идентификатору (GUID отчета и
     *  имя параметра).*/
    RpRepParameters getByReportGuidAndName(String reportGuid, String name);
    
    /**
     * Paged parameters of one report. The other lookups here are not paged.
     */
    SearchResult<RpRepParameters> search (String reportGuid, PagingCriteria pagingCriteria);
}
