package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.report.OpcRpSubscrParams;

import java.util.List;

/**
 * CRUD over OpcRpSubscrParams, plus the counter parameters of a subscription.
 */
public interface OpcRpSubscrParamsDao extends CommonCRUDDao<OpcRpSubscrParams>{

    /**
     * Получить счетные параметры бланка запроса для подписки по ее GUID
     * Сортировка по SEQ_NO (возрастание)
     * @param subscriptionGuid идентификатор подписки
     * @return список счетных параметров бланка запроса
     */
    public List<OpcRpSubscrParams> getSubscriptionCounterParameter(String subscriptionGuid);

}
