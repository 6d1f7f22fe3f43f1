package com.valritix.opc.dbaccess.dao.report;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.report.RpRepErrors;

import java.util.List;

/**
 * CRUD over RpRepErrors, plus message lookup by numeric codes.
 */
public interface RpRepErrorsDao extends CommonCRUDDao<RpRepErrors> {

    /**
     * Возвращает список сообщений об ошибке, соответствующих кодам
     * @return список сообщений, не null
     */
    List<RpRepErrors> getByCodes(Integer... codes);
}
