/*
 * Maps the values of one report parameter within one subscription. @Table names no table, so its
 * unique constraint on SUBSCR_GUID and RPR_GUID applies to RNP_RP_SUBSCR_PARAMS and allows at most
 * one row per subscription and parameter. Each row holds paired values, cron rules and quantities.
 * It is the parent of array-element rows and of file-name template parts that reference it. As in
 * the other entities here, mapping goes through the getters because @Id is on getGuid.
 */
package com.valritix.opc.dbaccess.model.report;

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
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * Значение параметров подписки на отчеты
 * 
 *
 */
@Entity(name = "RNP_RP_SUBSCR_PARAMS")
@Table(uniqueConstraints = @UniqueConstraint(columnNames = {"SUBSCR_GUID", "RPR_GUID"} ))
public class OpcRpSubscrParams implements Serializable {

    private String guid;
    private RpSubscriptions opcRpSubscriptions;
    private RpRepParameters opcRpRepParameters;
    // Both values are nullable and capped at 4000 characters; array elements live in separate
    // OpcRpSubscrArrayValues rows.
    private String value1;
    private String value2;
    // Cron rules have no length given, so the default column length applies.
    private String cronRule1;
    private String cronRule2;
    // Integer wrappers, so an absent quantity maps to null; the five-digit columns hold up to
    // 99999.
    private Integer quantity1;
    private Integer quantity2;
    private Set<OpcRpSubscrArrayValues> opcRpSubscrArrayValueses = new HashSet<OpcRpSubscrArrayValues>(0);
    private Set<OpcRpSubscrFileName> opcRpSubscrFileNames = new HashSet<OpcRpSubscrFileName>(0);

    public OpcRpSubscrParams()
    {
    }

    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    // Both references are required and lazy; together they form the unique key, so a second row
    // for the same subscription and parameter is rejected by the constraint.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="SUBSCR_GUID", nullable = false)    
    public RpSubscriptions getOpcRpSubscriptions() {
        return this.opcRpSubscriptions;
    }

    public void setOpcRpSubscriptions(RpSubscriptions opcRpSubscriptions) {
        this.opcRpSubscriptions = opcRpSubscriptions;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="RPR_GUID", nullable = false)    
    public RpRepParameters getOpcRpRepParameters() {
        return this.opcRpRepParameters;
    }

    public void setOpcRpRepParameters(RpRepParameters opcRpRepParameters) {
        this.opcRpRepParameters = opcRpRepParameters;
    }

    @Column(name = "VALUE1", length = 4000)
    public String getValue1() {
        return this.value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    @Column(name = "VALUE2", length = 4000)
    public String getValue2() {
        return this.value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
    
    @Column(name = "CRON_RULE1")    
    public String getCronRule1() {
        return this.cronRule1;
    }

    public void setCronRule1(String cronRule1) {
        this.cronRule1 = cronRule1;
    }

    @Column(name = "CRON_RULE2")        
    public String getCronRule2() {
        return this.cronRule2;
    }

    public void setCronRule2(String cronRule2) {
        this.cronRule2 = cronRule2;
    }    
    
    @Column(name = "QUANTITY1", precision = 5, scale = 0)
    public Integer getQuantity1() {
        return this.quantity1;
    }

    public void setQuantity1(Integer quantity1) {
        this.quantity1 = quantity1;
    }

    @Column(name = "QUANTITY2", precision = 5, scale = 0)
    public Integer getQuantity2() {
        return this.quantity2;
    }

    public void setQuantity2(Integer quantity2) {
        this.quantity2 = quantity2;
    }

    // Both collections are inverse sides keyed on opcRpSubscrParams in the child entities; they
    // start empty, and a link is stored only when it is set on the child.
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "opcRpSubscrParams")
    public Set<OpcRpSubscrArrayValues> getOpcRpSubscrArrayValueses() {
        return this.opcRpSubscrArrayValueses;
    }

    public void setOpcRpSubscrArrayValueses(Set<OpcRpSubscrArrayValues> opcRpSubscrArrayValueses) {
        this.opcRpSubscrArrayValueses = opcRpSubscrArrayValueses;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "opcRpSubscrParams")
    public Set<OpcRpSubscrFileName> getOpcRpSubscrFileNames() {
        return this.opcRpSubscrFileNames;
    }

    public void setOpcRpSubscrFileNames(Set<OpcRpSubscrFileName> opcRpSubscrFileNames) {
        this.opcRpSubscrFileNames = opcRpSubscrFileNames;
    }
    
}
