/*
 * Works with one period settings row, always addressed by the same fixed id. getSetting returns it
 * converted to the UI model, and get returns the entity itself. update copies a UI model onto the
 * loaded entity and saves it.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.dbaccess.dao.RnpPeriodSettingsDao;
import com.valritix.opc.dbaccess.model.RnpPeriodSettings;
import com.valritix.opc.ui.model.period.PeriodSetting;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PeriodSettingService {

    @Autowired
    private RnpPeriodSettingsDao rnpPeriodSettingsDao;

    @Autowired
    private Mapper mapper;


    public PeriodSetting getSetting() {
        final RnpPeriodSettings settings = rnpPeriodSettingsDao.getById("636cfd3a-6e83-45d4-9114-1dfdb7f2b50e");
        return mapper.map(settings, PeriodSetting.class);
    }

    public RnpPeriodSettings get() {
        return rnpPeriodSettingsDao.getById("636cfd3a-6e83-45d4-9114-1dfdb7f2b50e");
    }

    public void update(PeriodSetting periodSetting) {
        // A null argument leaves the stored settings untouched.
        if(periodSetting == null) {
            return;
        }

        RnpPeriodSettings rnpPeriodSettings = rnpPeriodSettingsDao.getById("636cfd3a-6e83-45d4-9114-1dfdb7f2b50e");
        // Mapping into the loaded entity overwrites its mapped fields in place, so fields the
        // mapper does not cover keep their stored values.
        mapper.map(periodSetting, rnpPeriodSettings);
        rnpPeriodSettingsDao.update(rnpPeriodSettings);
    }
}
