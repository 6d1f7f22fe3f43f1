/*
 * Spring repository bean "userActionsDao" that serves UserActions through GenericDao and lists the
 * actions of one action type with a Hibernate Criteria query.
 */
package com.valritix.opc.dbaccess.dao.audit.internal;

import com.valritix.opc.dbaccess.dao.audit.UserActionsDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.model.audit.UserActions;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * Класс DAO для UserActions
 */
@Repository("userActionsDao")
public class UserActionsDaoImpl extends GenericDao<UserActions> implements UserActionsDao {

	public UserActionsDaoImpl() {
		super(UserActions.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserActions> searchByType(String actionType) {
		// Spring's Assert throws IllegalArgumentException on null, matching the interface
		// contract, before any query is built.
		Assert.notNull(actionType, "Action type must be not null");

		Criteria criteria = getCurrentSession().createCriteria(UserActions.class);
		// Filters on the code of the associated userActionTypes, so actionType is a type code; a
		// code with no actions yields an empty list.
		criteria.add(Restrictions.eq("userActionTypes.code", actionType));
		criteria.addOrder(Order.asc("name"));

		return criteria.list();
	}

}
