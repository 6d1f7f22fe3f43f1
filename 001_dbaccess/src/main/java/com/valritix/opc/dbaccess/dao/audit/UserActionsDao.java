package com.valritix.opc.dbaccess.dao.audit;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.audit.UserActions;

import java.util.List;

/**
 * Интерфейс DAO для UserActions
 */
public interface UserActionsDao extends CommonCRUDDao<UserActions> {
	
	/**
	 * Поиск по действию
	 * @param actionType тип действия
	 * @return список действий с соответствующим типом
	 * @throws IllegalArgumentException если actionType - null
	 */
	List<UserActions> searchByType(String actionType);
}
