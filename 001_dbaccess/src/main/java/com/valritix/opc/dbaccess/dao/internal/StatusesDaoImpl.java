/*
 * Gives Spring a repository bean named statusesDao for OpcClUserStatuses, with all its behaviour
 * inherited from GenericDao bound to that entity class.
 */
package com.valritix.opc.dbaccess.dao.internal;

import com.valritix.opc.dbaccess.dao.StatusesDao;
import com.valritix.opc.dbaccess.dao.common.GenericDao;
import com.valritix.opc.dbaccess.model.OpcClUserStatuses;

import org.springframework.stereotype.Repository;

@Repository("statusesDao")
public class StatusesDaoImpl extends GenericDao<OpcClUserStatuses> implements
		StatusesDao {

	/**
	 * Конструктор по умолчанию
	 */
	public StatusesDaoImpl(){
		super(OpcClUserStatuses.class);
	}	

}
