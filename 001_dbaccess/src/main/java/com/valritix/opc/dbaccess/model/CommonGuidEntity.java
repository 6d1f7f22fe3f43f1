/*
 * Implements assignGuid for GuidEntity subclasses by passing a fresh random UUID string to their
 * setGuid.
 */
package com.valritix.opc.dbaccess.model;

import java.util.UUID;

/**
 *
 * Абстрактный класс entity-объектов с гуидами
 */
public abstract class CommonGuidEntity implements GuidEntity {
    @Override
    public void assignGuid() {
        setGuid(UUID.randomUUID().toString());
    }
}
