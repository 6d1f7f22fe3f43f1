/*
 * Provides RpRequests persistence as a Spring repository bean, adding nothing beyond the
 * GenericDao operations for that entity class.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpRequestsDao;
import com.valritix.opc.dbaccess.model.report.RpRequests;

import org.springframework.stereotype.Repository;

@Repository("rpRequestsDao")
public class RpRequestsDaoImpl  extends GenericDao<RpRequests> implements
		RpRequestsDao {

	public RpRequestsDaoImpl() {
		super(RpRequests.class);
	}

}
