/*
 * Maps the user action type classifier to a JPA entity keyed by a code of up to 36 characters,
 * with a required name.
 */
package com.valritix.opc.dbaccess.model.audit;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Справочник видов действий пользователей (SITE, DATABASE)
 */
@Entity(name = "RNP_USER_ACTION_TYPES")
public class UserActionTypes implements Serializable {

    private String code;
    private String name;

    public UserActionTypes() {
    }

    /**
     * Sets only the code and leaves the required name null, so an object built this way cannot be
     * saved as a new row until a name is set.
     */
    public UserActionTypes(String code) {
        this.code = code;
    }

    @Id
    @Column(name = "CODE", unique = true, nullable = false, length = 36)
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "NAME", nullable = false)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
