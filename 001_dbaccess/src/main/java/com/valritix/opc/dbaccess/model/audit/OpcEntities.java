/*
 * Maps a catalog of entity kinds that can form a tree: each row has a string ID of up to 200
 * characters and a required name, and may have a URL prefix and a parent row through PARENT_ID.
 * Three collections list the rows that point back at this one: child entities, UserLogs records
 * and entity parameters. All three are the inverse side of a relation, so they are filled from the
 * foreign key held by the other class. The mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through these accessors.
 */
package com.valritix.opc.dbaccess.model.audit;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * Справочник сущностей,
 * по которым ведется журнал изменений
 *
 */
@Entity(name = "RNP_ENTITIES")
public class OpcEntities implements Serializable
{
    /** Идентификатор сущности */
    private String id;
    /** Родительская сущность */
    private OpcEntities opcEntities;
    /** Наименование сущности (таблицы/класса) */
    private String name;
    /** Префикс URL */
    private String prefixUrl;
    /** Действия пользователя */
    private Set<UserLogs> opcUserLogses = new HashSet<UserLogs>( 0 );
    /** Дочерние сущности */
    private Set<OpcEntities> opcEntitieses = new HashSet<OpcEntities>( 0 );
    /** Параметры сущностей */
    private Set<OpcEntityParams> opcEntityParamses = new HashSet<OpcEntityParams>( 0 );

    /**
     * No-argument constructor that JPA uses to create rows loaded from the database; the three
     * collections start as empty sets.
     */
    public OpcEntities() {}

    public OpcEntities( String id ) {
        this.id = id;
    }

    public OpcEntities( String id, String name ) {
        this.id = id;
        this.name = name;
    }

    /**
     * The sets passed here replace the empty defaults as they are, so a null argument leaves that
     * collection null instead of empty.
     */
    public OpcEntities( String id, OpcEntities opcEntities, String name,
            String prefixUrl, Set<UserLogs> opcUserLogses, Set<OpcEntities> opcEntitieses, Set<OpcEntityParams> opcEntityParamses )
    {
        this.id = id;
        this.opcEntities = opcEntities;
        this.name = name;
        this.prefixUrl = prefixUrl;
        this.opcUserLogses = opcUserLogses;
        this.opcEntitieses = opcEntitieses;
        this.opcEntityParamses = opcEntityParamses;
    }

    @Id
    @Column( name = "ID", unique = true, nullable = false, length = 200 )
    public String getId() {
        return this.id;
    }

    public void setId( String id ) {
        this.id = id;
    }

    /**
     * Lazy fetch loads the parent only when it is accessed, which needs an open persistence
     * context. PARENT_ID is nullable, so null marks a top-level entity.
     */
    @ManyToOne( fetch = FetchType.LAZY)
    @JoinColumn( name = "PARENT_ID" )
    public OpcEntities getOpcEntities() {
        return this.opcEntities;
    }

    public void setOpcEntities( OpcEntities opcEntities ) {
        this.opcEntities = opcEntities;
    }

    @Column( name = "NAME", nullable = false, length = 400 )
    public String getName() {
        return this.name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    @Column( name = "PREFIX_URL", length = 1020 )
    public String getPrefixUrl() {
        return this.prefixUrl;
    }

    public void setPrefixUrl( String prefixUrl ) {
        this.prefixUrl = prefixUrl;
    }

    /**
     * Adding to or removing from this set alone is not written to the database, because mappedBy
     * makes the opcEntities property of UserLogs the owner of the link. Set that property on each
     * log record instead.
     */
    @OneToMany( fetch = FetchType.LAZY , mappedBy="opcEntities")
    public Set<UserLogs> getOpcUserLogses() {
        return this.opcUserLogses;
    }

    public void setOpcUserLogses( Set<UserLogs> opcUserLogses ) {
        this.opcUserLogses = opcUserLogses;
    }

    @OneToMany( fetch = FetchType.LAZY , mappedBy="opcEntities")
    public Set<OpcEntities> getOpcEntitieses() {
        return this.opcEntitieses;
    }

    public void setOpcEntitieses( Set<OpcEntities> opcEntitieses ) {
        this.opcEntitieses = opcEntitieses;
    }

    @OneToMany( fetch = FetchType.LAZY , mappedBy="opcEntities")
    public Set<OpcEntityParams> getOpcEntityParamses() {
        return this.opcEntityParamses;
    }

    public void setOpcEntityParamses( Set<OpcEntityParams> opcEntityParamses ) {
        this.opcEntityParamses = opcEntityParamses;
    }
}
