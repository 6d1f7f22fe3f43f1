/*
 * Composite key of a list value: the list GUID plus a code, both required. Value-based equals and
 * hashCode let Hibernate match keys across instances. Both methods use the same two fields, so
 * equal keys always hash alike.
 */
package com.valritix.opc.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * OpcBasicListValuesId entity.
 */
@Embeddable
public class OpcBasicListValuesId implements Serializable {

	// Fields
    private String listGuid;
    private String code;

    // Constructors
    /**
     *  default constructor
     */
    public OpcBasicListValuesId() {
    }

    /**
     * full constructor
     * @param listGuid
     * @param code
     */
    public OpcBasicListValuesId(String listGuid, String code) {
        this.listGuid = listGuid;
        this.code = code;
    }

    // Property accessors
    @Column(name = "LIST_GUID", nullable = false, length = 36)
    public String getListGuid() {
        return this.listGuid;
    }

    public void setListGuid(String listGuid) {
        this.listGuid = listGuid;
    }

    @Column(name = "CODE", nullable = false)
    public String getCode() {
        return this.code;
    }

    /**
     * Changing either field after the key sits in a hash-based set changes its hash code, so the
     * set may no longer find it.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof OpcBasicListValuesId)) {
            return false;
        }
        OpcBasicListValuesId castOther = (OpcBasicListValuesId) other;

        // Each field matches when both values are null, or both are non-null and equal. The
        // instanceof check lets subclasses compare equal too.
        return ((this.getListGuid() == castOther.getListGuid())
                || (this.getListGuid() != null
                && castOther.getListGuid() != null
                && this.getListGuid().equals(castOther.getListGuid())))
                && ((this.getCode() == castOther.getCode())
                || (this.getCode() != null
                && castOther.getCode() != null
                && this.getCode().equals(castOther.getCode())));
    }

    public int hashCode() {
        // With both fields null, the result is 37 * 17 = 629, then 37 * 629 = 23273.
        int result = 17;

        result = 37 * result + (getListGuid() == null ? 0 : this.getListGuid().hashCode());
        result = 37 * result + (getCode() == null ? 0 : this.getCode().hashCode());
        return result;
    }
}
