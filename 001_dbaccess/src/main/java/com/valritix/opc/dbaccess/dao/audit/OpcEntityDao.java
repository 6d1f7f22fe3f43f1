package com.valritix.opc.dbaccess.dao.audit;

import com.valritix.opc.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.opc.dbaccess.model.audit.OpcEntities;

/**
 * Интерфейс DAO для OpcEntities
 */
public interface OpcEntityDao extends CommonCRUDDao<OpcEntities> {

}
