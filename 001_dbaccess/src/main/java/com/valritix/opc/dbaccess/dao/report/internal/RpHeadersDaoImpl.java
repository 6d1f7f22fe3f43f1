/*
 * Spring repository bean for RpHeaders that declares no queries and leaves all data access to the
 * GenericDao methods bound to that entity.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.RpHeadersDao;
import com.valritix.opc.dbaccess.model.report.RpHeaders;

import org.springframework.stereotype.Repository;

@Repository("rpHeadersDao")
public class RpHeadersDaoImpl extends GenericDao<RpHeaders> implements
		RpHeadersDao {

	public RpHeadersDaoImpl() {
		super(RpHeaders.class);
	}

}
