/*
 * Returns all operation types from the DAO, sorted by their name property.
 */
package com.valritix.opc.ui.service.report;

import com.valritix.opc.dbaccess.dao.report.OpcClOperationTypesDao;
import com.valritix.opc.dbaccess.model.OpcClOperationTypes;

import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OperationTypesService {

    @Autowired
    private OpcClOperationTypesDao opcClOperationTypesDao;

    public List<OpcClOperationTypes> getAll() {
        List<OpcClOperationTypes> operationTypesList = opcClOperationTypesDao.getAll();
        // BeanComparator reads the name property by reflection. The list from the DAO is sorted in
        // place, and that same list is returned.
        Collections.sort(operationTypesList, new BeanComparator("name"));
        return operationTypesList;
    }

}
