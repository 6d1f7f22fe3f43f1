package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.BsProviders;

import java.util.List;

/**
 * DAO for BsProviders. It adds a lookup by the generated provider id and the selection of
 * providers used to create export tasks.
 */
public interface BsProvidersDao extends CommonCRUDDao<BsProviders> {

    /**
     * Возвращает поставщика по сгенерированному идентификатору поставщика
     *
     * @param ebppId сгенерированный идентификатор поставщика
     */
    BsProviders getByEbppId(String ebppId);

    /**
     * Возвращает список поставщиков для создания задач на выгрузку услуг и параметров услуг в ЕБПП
     */
    List<BsProviders> getProvidersForExportTasks();

}
