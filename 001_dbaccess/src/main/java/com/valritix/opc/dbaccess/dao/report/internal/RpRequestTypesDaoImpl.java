/*
 * Spring repository bean for RpRequestTypes that declares no queries and relies on the GenericDao
 * operations bound to that entity class.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpRequestTypesDao;
import com.valritix.opc.dbaccess.model.report.RpRequestTypes;

import org.springframework.stereotype.Repository;

@Repository("rpRequestTypesDao")
public class RpRequestTypesDaoImpl extends GenericDao<RpRequestTypes> implements
		RpRequestTypesDao {
	
	public RpRequestTypesDaoImpl() {
		super(RpRequestTypes.class);
	}
}
