/*
 * Maps one changed parameter inside a user log record. It links the log record through
 * USER_LOG_GUID and the parameter definition through PARAM_GUID, both required, and keeps the
 * value before and after the change as text. UserLogs.addLogParam attaches a row by setting its
 * log link. The log record cascades all operations to its parameter set, so saving the log also
 * saves these rows.
 */
package com.valritix.opc.dbaccess.model.audit;

import com.valritix.opc.dbaccess.model.CommonGuidEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Описывает параметры действия пользователя
 *
 */
@Entity(name = "RNP_USER_LOG_PARAMS")
public class UserLogParams extends CommonGuidEntity implements Serializable
{
    /**
     * setGuid overrides the method declared by CommonGuidEntity and stores the value in this
     * field, which getGuid maps to the GUID column of up to 144 characters.
     */
    private String guid;
    /** Действие пользователей */
    private UserLogs opcUserLogs;
    /** Параметр сущности */
    private OpcEntityParams opcEntityParams;
    /** Старое значения параметра  */
    private String oldValue;
    /** Новое значение параметра  */
    private String newValue;

    /**
     * No-argument constructor that JPA uses to create instances; the two constructors below it
     * must be given both required links.
     */
    public UserLogParams() {}

    public UserLogParams( String guid, UserLogs opcUserLogs, OpcEntityParams opcEntityParams ) {
        this.guid = guid;
        this.opcUserLogs = opcUserLogs;
        this.opcEntityParams = opcEntityParams;
    }

    public UserLogParams( String guid, UserLogs opcUserLogs, OpcEntityParams opcEntityParams, String oldValue, String newValue )
    {
        this.guid = guid;
        this.opcUserLogs = opcUserLogs;
        this.opcEntityParams = opcEntityParams;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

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
    @JoinColumn( name = "USER_LOG_GUID", nullable = false )
    public UserLogs getOpcUserLogs() {
        return this.opcUserLogs;
    }

    public void setOpcUserLogs( UserLogs opcUserLogs ) {
        this.opcUserLogs = opcUserLogs;
    }

    @ManyToOne( fetch = FetchType.LAZY)
    @JoinColumn( name = "PARAM_GUID", nullable = false )
    public OpcEntityParams getOpcEntityParams() {
        return this.opcEntityParams;
    }

    public void setOpcEntityParams( OpcEntityParams opcEntityParams ) {
        this.opcEntityParams = opcEntityParams;
    }

    /**
     * Both value columns hold text of up to 2000 characters and are nullable, so a side that has
     * no value is stored as null.
     */
    @Column( name = "OLD_VALUE", length = 2000 )
    public String getOldValue() {
        return this.oldValue;
    }

    public void setOldValue( String oldValue ) {
        this.oldValue = oldValue;
    }

    @Column( name = "NEW_VALUE", length = 2000 )
    public String getNewValue() {
        return this.newValue;
    }

    public void setNewValue( String newValue ) {
        this.newValue = newValue;
    }
}
