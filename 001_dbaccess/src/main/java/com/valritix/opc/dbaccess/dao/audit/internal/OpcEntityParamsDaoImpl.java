/*
 * Spring repository bean "opcEntityParamsDao" that serves OpcEntityParams through GenericDao, with
 * getAll run in a transaction that is not marked read-only and a Hibernate Criteria lookup that
 * matches a parameter by its own id and its entity's id.
 */
package com.valritix.opc.dbaccess.dao.audit.internal;

import com.valritix.opc.dbaccess.dao.audit.OpcEntityParamsDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.model.audit.OpcEntityParams;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Класс DAO для OpcEntityParams
 */
@Repository("opcEntityParamsDao")
public class OpcEntityParamsDaoImpl extends GenericDao<OpcEntityParams> implements OpcEntityParamsDao {

	public OpcEntityParamsDaoImpl() {
		// Tells GenericDao which entity class to work on.
		super(OpcEntityParams.class);
	}
	@Transactional
	@Override
	public List<OpcEntityParams> getAll() {
		return super.getAll();
	}

	@SuppressWarnings("unchecked")
	@Override
	public OpcEntityParams getByEntityNameAndParamName(String entityName, String paramName) {
		Criteria criteria = getCurrentSession().createCriteria(OpcEntityParams.class);
		// paramName is matched against the parameter's id property and entityName against the id
		// of the linked opcEntities, so both must be id values, not other name fields.
		criteria.add(Restrictions.eq("id", paramName));
		criteria.add(Restrictions.eq("opcEntities.id", entityName));
		// Hibernate's uniqueResult returns null when nothing matches and throws
		// NonUniqueResultException if more than one row matches.
		return (OpcEntityParams) criteria.uniqueResult();
	}
	
}
