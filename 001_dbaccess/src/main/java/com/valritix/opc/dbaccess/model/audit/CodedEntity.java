package com.valritix.opc.dbaccess.model.audit;

/**
 *  Идентификацирует сущность по коду, который записывается в журнал изменений
 *
 */
public interface CodedEntity {

    /** Возвращает код сущности */
    String getLoggedCode();

}
