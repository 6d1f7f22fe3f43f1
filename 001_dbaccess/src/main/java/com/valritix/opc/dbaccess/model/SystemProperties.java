/*
 * Maps system settings to a JPA entity: a value of up to 500 characters under a unique code, with
 * a required description. The three-argument constructor fills every column, and none of the
 * columns is nullable.
 */
package com.valritix.opc.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * SystemProperties entity: a system setting, a value under a code.
 */
@Entity(name = "RNP_SYSTEM_PROPERTIES")
public class SystemProperties implements Serializable {

    private String code;
    private String value;
    private String description;

    public SystemProperties() {
    }

    public SystemProperties(String code, String value, String description) {
        this.code = code;
        this.value = value;
        this.description = description;
    }

    @Id
    @Column(name = "CODE", unique = true, nullable = false)
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The mapping does not shorten values, so a value longer than 500 characters does not fit the
     * declared column length.
     */
    @Column(name = "VALUE", nullable = false, length = 500)
    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Column(name = "DESCRIPTION", nullable = false)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
