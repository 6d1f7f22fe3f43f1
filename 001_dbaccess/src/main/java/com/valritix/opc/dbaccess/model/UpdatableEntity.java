package com.valritix.opc.dbaccess.model;

import java.util.Date;

/**
 * Интерфейс сущности, таблица для которой поддерживает обновление 
 */

public interface UpdatableEntity {
    
    /**
     * @param insertDate the insertDate to set
     */
    public void setInsertDate(Date insertDate);

    /**
     * заполнение всех date/time полей до текущего времени.
     */
    void populateCurrentDate();
    
}
