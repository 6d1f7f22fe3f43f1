/*
 * Registers a Spring repository named opcClOperationTypesDao for the OpcClOperationTypes entity;
 * it adds no queries and relies on what GenericDao provides for that class.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.OpcClOperationTypesDao;
import com.valritix.opc.dbaccess.model.OpcClOperationTypes;

import org.springframework.stereotype.Repository;

@Repository("opcClOperationTypesDao")
public class OpcClOperationTypesDaoImpl extends GenericDao<OpcClOperationTypes>
	implements OpcClOperationTypesDao{
	
	public OpcClOperationTypesDaoImpl() {
		super(OpcClOperationTypes.class);
	}
}
