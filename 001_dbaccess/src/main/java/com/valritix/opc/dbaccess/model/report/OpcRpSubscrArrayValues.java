/*
 * Maps one element of an array-valued subscription parameter: several rows can point to the same
 * OpcRpSubscrParams, each with its own text value and sequence number. File-name template parts
 * can refer to a single element. Mapping goes through the getters, since @Id is on getGuid.
 */
package com.valritix.opc.dbaccess.model.report;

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
 * Значение параметра подписки, т.к. параметрическая форма
 * может быть массивом, в таком случае кол-во значений в этой 
 * таблице больше, чем в таблице RNP_RP_SUBSCR_PARAMS
 * 
 *
 */
@Entity(name = "RNP_RP_SUBSCR_ARRAY_VALUES")
public class OpcRpSubscrArrayValues implements Serializable {

    private String guid;
    private OpcRpSubscrParams opcRpSubscrParams;
    private String value;
    /**
     * Kept in a Java byte, so only -128 to 127 fit, while the two-digit column allows values up to
     * 99.
     */
    private byte seqNumber;
    private Set<OpcRpSubscrFileName> opcRpSubscrFileNames = new HashSet<OpcRpSubscrFileName>(0);

    public OpcRpSubscrArrayValues()
    {
    }

    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="SUBSCR_PARAM_GUID", nullable = false)
    public OpcRpSubscrParams getOpcRpSubscrParams() {
        return this.opcRpSubscrParams;
    }

    public void setOpcRpSubscrParams(OpcRpSubscrParams opcRpSubscrParams) {
        this.opcRpSubscrParams = opcRpSubscrParams;
    }

    /**
     * Required and capped at 4000 characters, the same width as VALUE1 and VALUE2 on the parameter
     * row.
     */
    @Column(name = "VALUE", nullable = false, length = 4000)
    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Column(name = "SEQ_NUMBER", nullable = false, precision = 2, scale = 0)
    public byte getSeqNumber() {
        return this.seqNumber;
    }

    public void setSeqNumber(byte seqNumber) {
        this.seqNumber = seqNumber;
    }

    /**
     * Inverse side of OpcRpSubscrFileName.opcRpSubscrArrayValues; the foreign key is written from
     * that entity, and the set starts empty.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "opcRpSubscrArrayValues")
    public Set<OpcRpSubscrFileName> getOpcRpSubscrFileNames() {
        return this.opcRpSubscrFileNames;
    }

    public void setOpcRpSubscrFileNames(Set<OpcRpSubscrFileName> opcRpSubscrFileNames) {
        this.opcRpSubscrFileNames = opcRpSubscrFileNames;
    }
}
