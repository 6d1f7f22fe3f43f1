/*
 * Repository bean rnpPeriodSettingsDao for period settings. It adds no queries, so it offers only
 * the operations inherited from GenericDao for that entity class.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.dbaccess.dao.RnpPeriodSettingsDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.model.RnpPeriodSettings;

import org.springframework.stereotype.Repository;

@Repository("rnpPeriodSettingsDao")
public class RnpPeriodSettingsDaoImpl extends GenericDao<RnpPeriodSettings> implements RnpPeriodSettingsDao {
       
    public RnpPeriodSettingsDaoImpl() {
        super(RnpPeriodSettings.class);
    }


}
