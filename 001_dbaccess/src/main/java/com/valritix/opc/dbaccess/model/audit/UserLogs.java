/*
 * Maps one record of the user action journal: the user who acted (USER_GUID), the action kind
 * (ACTION_CODE), optionally the catalog entity and the instance key it concerned, free-form extra
 * data, and the insertion time. Records form a tree through PARENT_GUID, and each record owns a
 * set of UserLogParams rows that hold old and new parameter values. Both child collections cascade
 * every operation from this record, so persisting or removing a record carries its child records
 * and parameters with it. addLogParam attaches a parameter so that both sides of the relation
 * agree.
 */
package com.valritix.opc.dbaccess.model.audit;

import com.valritix.opc.dbaccess.model.CommonUpdateableEntity;
import com.valritix.opc.dbaccess.model.Users;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * Таблица журнала действий пользователей
 *
 */
@Entity(name = "RNP_USER_LOGS")
public class UserLogs extends CommonUpdateableEntity implements Serializable
{
    private String guid;
    /**  Пользователь */
    private Users opcUsers;
    /** Родительское действие пользователя */
    private UserLogs opcUserLogs;
    /** Сущность */
    private OpcEntities opcEntities;
    /** Справочник кодов действий пользователей. */
    private UserActions userActions;
    /** Дополнительные данные */
    private String addData;
    /** Идентификатор сущности(уникально для нее) */
    private String entityKey;
    /** Дата действия */
    private Date insertDate;
    /** Дочерние действия пользователей */
    private Set<UserLogs> opcUserLogses = new HashSet<UserLogs>( 0 );
    /** Параметры действия */
    private Set<UserLogParams> userLogParamses = new HashSet<UserLogParams>( 0 );

    @Id
    @Column( name = "GUID", unique = true, nullable = false, length = 144 )
    public String getGuid() {
        return this.guid;
    }

    @Override
    public void setGuid( String guid ) {
        this.guid = guid;
    }

    @ManyToOne( fetch = FetchType.LAZY)
    @JoinColumn( name = "USER_GUID", nullable = false )
    public Users getOpcUsers() {
        return this.opcUsers;
    }

    public void setOpcUsers( Users opcUsers ) {
        this.opcUsers = opcUsers;
    }

    /**
     * A null parent marks a top-level record. Child records point here through this property,
     * which owns PARENT_GUID.
     */
    @ManyToOne( fetch = FetchType.LAZY)
    @JoinColumn( name = "PARENT_GUID" )
    public UserLogs getOpcUserLogs() {
        return this.opcUserLogs;
    }

    public void setOpcUserLogs( UserLogs opcUserLogs ) {
        this.opcUserLogs = opcUserLogs;
    }

    @ManyToOne( fetch = FetchType.LAZY)
    @JoinColumn( name = "ENTITY_ID" )
    public OpcEntities getOpcEntities() {
        return this.opcEntities;
    }

    public void setOpcEntities( OpcEntities opcEntities ) {
        this.opcEntities = opcEntities;
    }

    @ManyToOne( fetch = FetchType.LAZY)
    @JoinColumn( name = "ACTION_CODE", nullable = false )
    public UserActions getUserActions() {
        return this.userActions;
    }

    public void setUserActions( UserActions userActions ) {
        this.userActions = userActions;
    }

    @Column( name = "ADD_DATA", length = 2000 )
    public String getAddData() {
        return this.addData;
    }

    public void setAddData( String addData ) {
        this.addData = addData;
    }

    @Column( name = "ENTITY_KEY", length = 1020 )
    public String getEntityKey() {
        return this.entityKey;
    }

    public void setEntityKey( String entityKey ) {
        this.entityKey = entityKey;
    }

    /**
     * INSERT_DATE is not nullable, so this value must be set before the record is flushed.
     */
    @Column( name = "INSERT_DATE", nullable = false )
    public Date getInsertDate() {
        return this.insertDate;
    }

    @Override
    public void setInsertDate( Date insertDate ) {
        this.insertDate = insertDate;
    }

    /**
     * With CascadeType.ALL, saving, merging or removing this record applies to each child record
     * in the set; removing a parent therefore removes its whole subtree of records.
     */
    @OneToMany( fetch = FetchType.LAZY, mappedBy="opcUserLogs", cascade=CascadeType.ALL )
    public Set<UserLogs> getOpcUserLogses() {
        return this.opcUserLogses;
    }

    public void setOpcUserLogses( Set<UserLogs> opcUserLogses )  {
        this.opcUserLogses = opcUserLogses;
    }

    @OneToMany( fetch = FetchType.LAZY, mappedBy="opcUserLogs", cascade=CascadeType.ALL )
    public Set<UserLogParams> getUserLogParamses() {
        return this.userLogParamses;
    }

    public void setUserLogParamses( Set<UserLogParams> userLogParamses ) {
        this.userLogParamses = userLogParamses;
    }

    /**
     * The param's log link is set first because that property owns USER_LOG_GUID; adding the param
     * to the set alone would leave the foreign key unset. A null argument is ignored. Because this
     * is a Set, adding a param equal to one already present does not add a second element.
     */
    public void addLogParam( UserLogParams param ) {
        if ( param == null )
            return;
        param.setOpcUserLogs( this );
        this.getUserLogParamses().add( param );
    }

}
