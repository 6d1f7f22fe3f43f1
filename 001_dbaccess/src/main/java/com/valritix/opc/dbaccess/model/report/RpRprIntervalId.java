/*
 * Composite key embedded in the interval entity: the parameter GUID, the bound's name and a
 * sequence number. equals and hashCode compare the same three values, null-safely for the two
 * strings. As a result, keys that match field by field count as one key in hash collections and in
 * the persistence context.
 */
package com.valritix.opc.dbaccess.model.report;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of RpRprInterval: the parameter guid, the interval bound's name and its sequence number.
 */
@Embeddable
public class RpRprIntervalId implements Serializable {

    private String rprGuid;
    private String name;
    private byte seqNumber;

    public RpRprIntervalId() {
    }

    @Column(name = "RPR_GUID", nullable = false, length = 36)
    public String getRprGuid() {
        return this.rprGuid;
    }

    public void setRprGuid(String rprGuid) {
        this.rprGuid = rprGuid;
    }

    @Column(name = "NAME", nullable = false, length = 50)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The column holds a single digit from 0 to 9, though the byte field accepts wider values.
     */
    @Column(name = "SEQ_NUMBER", nullable = false, precision = 1, scale = 0)
    public byte getSeqNumber() {
        return this.seqNumber;
    }

    public void setSeqNumber(byte seqNumber) {
        this.seqNumber = seqNumber;
    }

    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if (!(other instanceof RpRprIntervalId)) {
            return false;
        }
        RpRprIntervalId castOther = (RpRprIntervalId) other;

        return (this.getRprGuid() == null ? castOther.getRprGuid() == null : this.getRprGuid().equals(castOther.getRprGuid()))
                && (this.getName() == null ? castOther.getName() == null : this.getName().equals(castOther.getName()))
                && this.getSeqNumber() == castOther.getSeqNumber();
    }

    /**
     * Example: with both strings null and seqNumber 2, the result runs 17, then 629, then 23273,
     * and finally 37 × 23273 + 2 = 861103.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + (getRprGuid() == null ? 0 : this.getRprGuid().hashCode());
        result = 37 * result + (getName() == null ? 0 : this.getName().hashCode());
        result = 37 * result + this.getSeqNumber();
        return result;
    }
}
