package com.valritix.opc.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * OpcClOperationTypes entity: the comparison operations of dynamic-list where conditions
 * (EQ, NEQ, GT, GE, LT, LE, IN, NIN, LK, NLK).
 */
@Entity(name = "RNP_CL_OPERATION_TYPES")
public class OpcClOperationTypes implements Serializable {

    private String code;
    private String name;

    public OpcClOperationTypes() {
    }

    public OpcClOperationTypes(String code) {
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
}
