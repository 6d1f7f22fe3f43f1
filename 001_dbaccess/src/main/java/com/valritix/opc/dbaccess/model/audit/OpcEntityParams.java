/*
 * Maps the parameters of entities whose changes are logged to a JPA entity. Each parameter has an
 * id of up to 200 characters, a required name and a required lazy link to its OpcEntities row. The
 * three-argument constructor fills every not-null column.
 */
package com.valritix.opc.dbaccess.model.audit;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Справочник параметров сущностей,
 * изменения которых ведутся в журнале
 */
@Entity(name = "RNP_ENTITY_PARAMS")
public class OpcEntityParams implements Serializable {

    /** Идентификатор параметра */
    private String id;
    /** Сущность */
    private OpcEntities opcEntities;
    /** Наименование параметра */
    private String name;

    public OpcEntityParams() {
    }

    public OpcEntityParams(String id, OpcEntities opcEntities, String name) {
        this.id = id;
        this.opcEntities = opcEntities;
        this.name = name;
    }

    @Id
    @Column(name = "ID", unique = true, nullable = false, length = 200)
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The link is declared not nullable, so a parameter must have its entity set before it is
     * saved. With lazy fetch the entity is loaded only when first read, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ENTITY_ID", nullable = false)
    public OpcEntities getOpcEntities() {
        return this.opcEntities;
    }

    public void setOpcEntities(OpcEntities opcEntities) {
        this.opcEntities = opcEntities;
    }

    @Column(name = "NAME", nullable = false, length = 400)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
