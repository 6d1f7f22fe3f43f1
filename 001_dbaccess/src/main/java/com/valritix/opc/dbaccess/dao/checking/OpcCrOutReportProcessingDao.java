package com.valritix.opc.dbaccess.dao.checking;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.datatypes.PagingCriteria;
import com.valritix.opc.dbaccess.datatypes.outreportsprocessing.OutReportsSearchCriteria;
import com.valritix.opc.dbaccess.model.SearchResult;
import com.valritix.opc.dbaccess.model.checking.OpcCrOutReportProcessing;

/**
 * Data access for out-report processing records, the subscriptions for protocol export, on top of
 * the common CRUD operations.
 */
public interface OpcCrOutReportProcessingDao extends CommonCRUDDao<OpcCrOutReportProcessing> {

    public boolean existFileDb(String fileName);
    /**
     * Возвращает первый документ (подписку на выгрузку протоколов) с состоянием "Задан" и заданным GUID подписки
     * @param subscriptionGuid - GUID подписки
     */
    OpcCrOutReportProcessing getNextSubscriptionWithStatusNew(String subscriptionGuid);

    /**
     * Filtered search that returns one page of records, as the paging criteria describe.
     */
    SearchResult<OpcCrOutReportProcessing> pagingSearch(OutReportsSearchCriteria outReportsSearchCriteria, PagingCriteria pagingCriteria);
}
