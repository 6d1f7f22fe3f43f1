/*
 * Spring service that returns the providers the DAO selects for export tasks. getAll hands back
 * the DAO's list without conversion.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.dbaccess.dao.BsProvidersDao;
import com.valritix.opc.dbaccess.model.BsProviders;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BsProviderService {

    @Autowired
    private BsProvidersDao bsProvidersDao;

    public List<BsProviders> getAll(){
        return bsProvidersDao.getProvidersForExportTasks();
    }
}
