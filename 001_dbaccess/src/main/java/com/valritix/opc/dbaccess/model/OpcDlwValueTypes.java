/*
 * Maps the value types of dynamic-list where conditions to a JPA entity keyed by code. It adds
 * checks that compare the code with the four constants. The comparison is exact and
 * case-sensitive, so a check succeeds only for a code stored in exactly that spelling.
 */
package com.valritix.opc.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

/**
 * OpcDlwValueTypes entity: the value types of dynamic-list where conditions
 * (String, Number, Date, Parameter).
 */
@Entity(name = "RNP_DLW_VALUE_TYPES")
public class OpcDlwValueTypes implements Serializable {

    /**
     * These values are compared with the CODE column by the is-methods below.
     */
    public static final String STRING = "String";
    public static final String NUMBER = "Number";
    public static final String DATE = "Date";
    public static final String PARAMETER = "Parameter";

    private String code;
    private String name;

    public OpcDlwValueTypes() {
    }

    public OpcDlwValueTypes(String code) {
        this.code = code;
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

    /**
     * The Transient annotation stops the persistence provider from treating isParameter as a
     * boolean property. Under property access it would otherwise try to map it to a column; the
     * same holds for the three checks that follow.
     */
    @Transient
    public boolean isParameter() {
        // Calling equals on the constant gives false, not an exception, when code is null.
        return PARAMETER.equals(code);
    }

    @Transient
    public boolean isString() {
        return STRING.equals(code);
    }

    @Transient
    public boolean isNumber() {
        return NUMBER.equals(code);
    }

    @Transient
    public boolean isDate() {
        return DATE.equals(code);
    }
}
