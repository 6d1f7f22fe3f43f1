/*
 * Exposes the OpcDynamicLists entity through a Spring repository bean that defines no queries of
 * its own and uses only the GenericDao operations bound to that class.
 */
package com.valritix.opc.dbaccess.dao.report.internal;

import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.dao.report.OpcDynamicListsDao;
import com.valritix.opc.dbaccess.model.OpcDynamicLists;

import org.springframework.stereotype.Repository;

@Repository("opcDynamicListsDao")
public class OpcDynamicListsDaoImpl extends GenericDao<OpcDynamicLists>
	implements OpcDynamicListsDao{
	
	public OpcDynamicListsDaoImpl() {
		super(OpcDynamicLists.class);
	}
}
