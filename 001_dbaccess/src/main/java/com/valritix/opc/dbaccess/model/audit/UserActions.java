/*
 * Maps the catalog of user action kinds, keyed by a code of up to 36 characters, with a required
 * name and a required action type linked through TYPE_CODE. Its set of log records is the inverse
 * of UserLogs.userActions, so it is read from the ACTION_CODE foreign key of the log table.
 */
package com.valritix.opc.dbaccess.model.audit;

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
 * Справочник типов действий пользователей
 *
 */
@Entity(name = "RNP_USER_ACTIONS")
public class UserActions implements Serializable
{
    private String code;
    private String name;
    /**  Тип действия */
    private UserActionTypes userActionTypes;

    private Set<UserLogs> userLogses = new HashSet<UserLogs>( 0 );

    public UserActions() {}

    public UserActions( String code ) {
        this.code = code;
    }

    public UserActions( String code, String name ) {
        this.code = code;
        this.name = name;
    }

    /**
     * No constructor sets userActionTypes, and TYPE_CODE is declared not null, so call
     * setUserActionTypes before the row is saved.
     */
    public UserActions( String code, String name, Set<UserLogs> opcUserLogses ) {
        this.code = code;
        this.name = name;
        this.userLogses = opcUserLogses;
    }

    @Id
    @Column( name = "CODE", unique = true, nullable = false, length = 36 )
    public String getCode() {
        return this.code;
    }

    public void setCode( String code ) {
        this.code = code;
    }

    @Column( name = "NAME", nullable = false )
    public String getName() {
        return this.name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    @ManyToOne( fetch = FetchType.LAZY)
    @JoinColumn( name = "TYPE_CODE", nullable = false )
    public UserActionTypes getUserActionTypes() {
        return this.userActionTypes;
    }

    public void setUserActionTypes( UserActionTypes userActionTypes ) {
        this.userActionTypes = userActionTypes;
    }

    /**
     * Changes to this set are persisted only through setUserActions on each log record, which owns
     * ACTION_CODE.
     */
    @OneToMany( fetch = FetchType.LAZY , mappedBy="userActions")
    public Set<UserLogs> getUserLogses() {
        return this.userLogses;
    }

    public void setUserLogses( Set<UserLogs> userLogses ) {
        this.userLogses = userLogses;
    }

}
