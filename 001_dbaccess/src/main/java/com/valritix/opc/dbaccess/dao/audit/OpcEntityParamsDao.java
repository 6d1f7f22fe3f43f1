/*
 * Declares data access for audit entity parameters, adding a lookup of one parameter by entity
 * name and parameter name.
 */
package com.valritix.opc.dbaccess.dao.audit;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.audit.OpcEntityParams;

/**
 * Интерфейс DAO для OpcEntityParams
 */
public interface OpcEntityParamsDao extends CommonCRUDDao<OpcEntityParams> {

	public OpcEntityParams getByEntityNameAndParamName(String entityName, String paramName);
}
