/*
 * Maps the user status classifier to a JPA entity. Because the mapping annotations sit on the
 * getters, the persistence provider reads and writes the fields through the getters and setters.
 * Each row has a code of at most ten characters and a required display name.
 */
package com.valritix.opc.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * OpcClUserStatuses entity: the user statuses (ACTV, BLCK).
 */
@Entity(name = "RNP_CL_USER_STATUSES")
public class OpcClUserStatuses implements Serializable {

    private String code;
    private String name;

    public OpcClUserStatuses() {
    }

    /**
     * Sets both columns, which are both declared not nullable, in one call.
     */
    public OpcClUserStatuses(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Id
    @Column(name = "CODE", unique = true, nullable = false, length = 10)
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "NAME", nullable = false, length = 50)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
