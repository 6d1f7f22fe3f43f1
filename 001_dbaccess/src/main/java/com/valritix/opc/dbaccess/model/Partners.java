/*
 * Maps partners to a JPA entity with a string id, a required short name, an active flag and a
 * lazily loaded link to a user. It also declares the named query getById, which selects a partner
 * by its id. Mapping annotations are on the getters, so the provider works through the getters and
 * setters.
 */
package com.valritix.opc.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;

/**
 * Partners entity: the senders of report-service requests. A partner's user is the report user
 * when a request names no client.
 */
@Entity(name = "RNP_PARTNERS")
@NamedQuery(name = "getById", query = "from RNP_PARTNERS p where p.id = :id")
public class Partners implements Serializable {

    private String id;
    private String shortName;
    /**
     * A primitive boolean, so a newly built object starts as false until the setter is called.
     */
    private boolean isActive;
    private Users users;

    public Partners() {
    }

    public Partners(String id) {
        this.id = id;
    }

    @Id
    @Column(name = "ID", unique = true, nullable = false, length = 36)
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Column(name = "SHORT_NAME", nullable = false)
    public String getShortName() {
        return this.shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * The getter name isIsActive makes the property name isActive, as in RpSubscriptions.
     */
    @Column(name = "IS_ACTIVE", nullable = false, precision = 1, scale = 0)
    public boolean isIsActive() {
        return this.isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * The join column is not declared not-null, so getUsers can return null. With lazy fetch the
     * user is loaded only when first read, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "USER_GUID")
    public Users getUsers() {
        return this.users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }
}
