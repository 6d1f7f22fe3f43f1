package com.valritix.opc.dbaccess.model;

/**
 * 
 * Интерфейс entity-объектов с уникальными идентификаторами(GUID) 
 */
public interface GuidEntity {
    /**
     * The implementation picks the new identifier. setGuid stores one the caller supplies.
     */
    void assignGuid();
    void setGuid(String guid);
}
