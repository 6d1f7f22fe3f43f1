/*
 * Maps a named basic list to RNP_BASIC_LISTS and owns its values. Saving, updating or deleting a
 * list cascades to them, and a value removed from the set is deleted as an orphan. Inheriting
 * CommonGuidEntity gives it assignGuid, which fills the key through the setGuid override.
 */
package com.valritix.opc.dbaccess.model;

import com.valritix.opc.dbaccess.model.report.RpRepParameters;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * OpcBasicLists entity.
 *
 */
@Entity(name = "RNP_BASIC_LISTS")
@Table(uniqueConstraints =
@UniqueConstraint(columnNames = "NAME")
)
public class OpcBasicLists extends CommonGuidEntity implements Serializable {

	// Fields
    private String guid;
    /**
     * Unique among all lists, at most 500 characters.
     */
    private String name;
    /**
     * Both sets start empty so callers can add to them without null checks. The full constructor
     * replaces them with the caller's own sets.
     */
    private Set<OpcBasicListValues> opcBasicListValueses = new HashSet<>(0);
    private Set<RpRepParameters> opcRpRepParameterses = new HashSet<>(0);

    // Constructors
    /**
     * default constructor
     */
    public OpcBasicLists() {
    }

    /**
     * minimal constructor
     * @param guid
     * @param name
     */
    public OpcBasicLists(String guid, String name) {
        this.guid = guid;
        this.name = name;
    }

    /**
     * full constructor
     * @param guid
     * @param name
     * @param opcBasicListValueses
     * @param opcRpRepParameterses
     */
    public OpcBasicLists(String guid, String name, Set<OpcBasicListValues> opcBasicListValueses, Set<RpRepParameters> opcRpRepParameterses) {
        this.guid = guid;
        this.name = name;
        this.opcBasicListValueses = opcBasicListValueses;
        this.opcRpRepParameterses = opcRpRepParameterses;
    }

    // Property accessors
    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return this.guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Column(name = "NAME", unique = true, nullable = false, length = 500)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The ascending seqNumber order is applied when Hibernate loads the set; values added in
     * memory to the initial HashSet keep no order.
     */
    @OrderBy("seqNumber ASC")
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "opcBasicLists", cascade = CascadeType.ALL, orphanRemoval = true)
    public Set<OpcBasicListValues> getOpcBasicListValueses() {
        return this.opcBasicListValueses;
    }

    public void setOpcBasicListValueses(Set<OpcBasicListValues> opcBasicListValueses) {
        this.opcBasicListValueses = opcBasicListValueses;
    }

    /**
     * Inverse side: RpRepParameters holds the link and nothing cascades, so changes made only to
     * this set are not written.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "opcBasicLists")
    public Set<RpRepParameters> getOpcRpRepParameterses() {
        return this.opcRpRepParameterses;
    }

    public void setOpcRpRepParameterses(Set<RpRepParameters> opcRpRepParameterses) {
        this.opcRpRepParameterses = opcRpRepParameterses;
    }
}
