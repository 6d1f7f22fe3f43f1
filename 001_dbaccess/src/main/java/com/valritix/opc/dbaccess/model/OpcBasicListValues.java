/*
 * Maps one value of a basic list to RNP_BASIC_LIST_VALUES, keyed by the embedded pair of list GUID
 * and code. The LIST_GUID column is mapped twice, once in the key and once in the parent link. The
 * link is read-only, so the key's listGuid is what gets stored.
 */
package com.valritix.opc.dbaccess.model;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * OpcBasicListValues entity.
 *
 */
@Entity(name = "RNP_BASIC_LIST_VALUES")
public class OpcBasicListValues implements Serializable {

	// Fields
    private OpcBasicListValuesId id;
    /**
     * Read-only view of the parent list. Setting it alone does not change LIST_GUID, so
     * id.listGuid must match the parent's guid.
     */
    private OpcBasicLists opcBasicLists;
    private String name;
    /**
     * This is a primitive long, so it defaults to 0 and the column must not hold NULL for a row to
     * load. Parent lists order their values by it, ascending.
     */
    private long seqNumber;

    // Constructors
    /**
     * Default constructor
     */
    public OpcBasicListValues() {
    }

    /**
     * Full constructor
     * @param id
     * @param opcBasicLists
     * @param name
     * @param seqNumber
     */
    public OpcBasicListValues(OpcBasicListValuesId id, OpcBasicLists opcBasicLists, String name, long seqNumber) {
        this.id = id;
        this.opcBasicLists = opcBasicLists;
        this.name = name;
        this.seqNumber = seqNumber;
    }

    // Property accessors
    @EmbeddedId
    @AttributeOverrides( {
        @AttributeOverride(name = "listGuid", column =
        @Column(name = "LIST_GUID", nullable = false, length = 36)),
        @AttributeOverride(name = "code", column =
        @Column(name = "CODE", nullable = false))
    })
    public OpcBasicListValuesId getId() {
        return this.id;
    }

    public void setId(OpcBasicListValuesId id) {
        this.id = id;
    }

    /**
     * Loaded lazily, so reading its fields outside an open session can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "LIST_GUID", nullable = false, insertable = false, updatable = false)
    public OpcBasicLists getOpcBasicLists() {
        return this.opcBasicLists;
    }

    public void setOpcBasicLists(OpcBasicLists opcBasicLists) {
        this.opcBasicLists = opcBasicLists;
    }

    @Column(name = "NAME", nullable = false, length = 1000)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "SEQ_NUMBER", nullable = false, precision = 22, scale = 0)
    public long getSeqNumber() {
        return this.seqNumber;
    }

    public void setSeqNumber(long seqNumber) {
        this.seqNumber = seqNumber;
    }
}
