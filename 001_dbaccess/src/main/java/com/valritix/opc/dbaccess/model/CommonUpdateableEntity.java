package com.valritix.opc.dbaccess.model;

import java.util.Date;

/**
 *
 * Абстрактный класс entity-объектов с гуидами, заполняющих дату вставки текущей датой
 */
public abstract class CommonUpdateableEntity extends CommonGuidEntity implements UpdatableEntity {
    
    @Override
    public void populateCurrentDate() {
        // This uses the clock at call time. Calling it again overwrites the insert date.
        setInsertDate(new Date());
    }
}
