/*
 * Declares data access for RnpPeriodSettings with only the operations inherited from
 * CommonCRUDDao.
 */
package com.valritix.opc.dbaccess.dao;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.RnpPeriodSettings;

public interface RnpPeriodSettingsDao extends CommonCRUDDao<RnpPeriodSettings> {

}
