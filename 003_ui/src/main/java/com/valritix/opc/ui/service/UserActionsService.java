/*
 * Read-only lookups of audited user actions, each passing a fixed type, "SITE" or "DATABASE", to
 * the injected DAO's type search.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.dbaccess.dao.audit.UserActionsDao;
import com.valritix.opc.dbaccess.model.audit.UserActions;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class UserActionsService {

	/**
	 * The DAO query runs inside a read-only transaction.
	 */
	@Transactional(readOnly=true)
	public List<UserActions> getSiteActions() {
		return userActionsDao.searchByType("SITE");
	}

	@Transactional(readOnly=true)
	public List<UserActions> getDatabaseActions() {
		return userActionsDao.searchByType("DATABASE");
	}

	/**
	 * Spring sets this field after construction.
	 */
	@Autowired
	private UserActionsDao userActionsDao;
	
}
