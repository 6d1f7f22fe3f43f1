/*
 * Spring repository bean "opcEntityDao" that serves OpcEntities through GenericDao, overriding
 * getAll only to run it inside a read-only transaction.
 */
package com.valritix.opc.dbaccess.dao.audit.internal;

import com.valritix.opc.dbaccess.dao.audit.OpcEntityDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.model.audit.OpcEntities;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Класс DAO для OpcEntities
 */
@Repository("opcEntityDao")
public class OpcEntityDaoImpl extends GenericDao<OpcEntities> implements OpcEntityDao {

	public OpcEntityDaoImpl() {
		// Passes the entity class to GenericDao so its generic operations target OpcEntities.
		super(OpcEntities.class);
	}

	@Transactional(readOnly = true)
	@Override
	public List<OpcEntities> getAll() {
		return super.getAll();
	}

}
