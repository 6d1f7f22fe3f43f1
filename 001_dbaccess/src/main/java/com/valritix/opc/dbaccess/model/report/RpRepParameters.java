/*
 * Maps one report parameter to a database row: the report it belongs to, its type, its label,
 * whether it is required, an optional basic or dynamic list it takes values from, and an ordered
 * set of named intervals. The report and type links are lazy many-to-one references held on this
 * side, so this entity writes the REP_GUID and RPT_CODE columns. The three list checks at the end
 * classify the parameter by which list reference is set. setToNullEmptyCollections turns an empty
 * value collection on a linked basic list into null.
 */
package com.valritix.opc.dbaccess.model.report;

import com.valritix.opc.dbaccess.model.CommonGuidEntity;
import com.valritix.opc.dbaccess.model.NullEmptyCollections;
import com.valritix.opc.dbaccess.model.OpcBasicLists;
import com.valritix.opc.dbaccess.model.OpcDynamicLists;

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
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.springframework.util.CollectionUtils;

/**
 * 
 *         Сущность описывает параметр отчета
 *
 */
@Entity(name = "RNP_RP_REP_PARAMETERS")
@Table(uniqueConstraints={@UniqueConstraint(columnNames={"REP_GUID", "NAME"})})
public class RpRepParameters  extends CommonGuidEntity implements Serializable, NullEmptyCollections {

     private String guid;
     private RpRprTypes rpRprTypes;
     private OpcDynamicLists opcDynamicLists;
     private OpcBasicLists opcBasicLists;
     private RpReports rpReports;
     private String name;
     private String label;
     private String description;
     private String pattern;
     private boolean isRequired;
     // Defaults to 1, so a parameter built by either constructor already fills the non-null
     // ORDER_NUMBER column; RpReports sorts its parameters by this number when loading them.
     private int orderNumber = 1;
     // Starts as an empty set, so getIntervalBySequence can loop over a parameter that has no
     // intervals and return null.
     private Set<RpRprInterval> rpRprIntervals = new HashSet<RpRprInterval>(0);

    public RpRepParameters() {
    }

    // Sets only the required columns. Description, pattern, both lists and the intervals stay
    // unset, so isOriginString is true until a list is assigned.
    public RpRepParameters(String guid, RpRprTypes rpRprTypes,
            RpReports rpReports, String name, String label, boolean isRequired) {
       this.guid = guid;
       this.rpRprTypes = rpRprTypes;
       this.rpReports = rpReports;
       this.name = name;
       this.label = label;
       this.isRequired = isRequired;
    }
    

    @Id 
    @Column(name="GUID", unique=true, nullable=false, length=36)
    public String getGuid() {
        return this.guid;
    }
    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }
// Required link to the parameter type, stored in RPT_CODE, which matches the CODE key of
// RpRprTypes.
@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="RPT_CODE", nullable=false)
    public RpRprTypes getRpRprTypes() {
        return this.rpRprTypes;
    }
    
    public void setRpRprTypes(RpRprTypes rpRprTypes) {
        this.rpRprTypes = rpRprTypes;
    }    
    
    // Delete cascade: deleting this parameter through Hibernate also deletes the linked basic list
    // row.
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="BASIC_LIST_GUID")
    @Cascade(CascadeType.DELETE)
    public OpcBasicLists getOpcBasicLists() {
        return this.opcBasicLists;
    }
    
    public void setOpcBasicLists(OpcBasicLists opcBasicLists) {
        this.opcBasicLists = opcBasicLists;
    }

    // Delete cascade: deleting this parameter through Hibernate also deletes the linked dynamic
    // list row.
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="DYNAMIC_LIST_GUID")
    @Cascade(CascadeType.DELETE)
    public OpcDynamicLists getOpcDynamicLists() {
        return this.opcDynamicLists;
    }
    
    public void setOpcDynamicLists(OpcDynamicLists opcDynamicLists) {
        this.opcDynamicLists = opcDynamicLists;
    }
    // REP_GUID and NAME together form the table's unique constraint, so two parameters of one
    // report cannot share a name.
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="REP_GUID", nullable=false)
    public RpReports getRpReports() {
        return this.rpReports;
    }
    
    public void setRpReports(RpReports rpReports) {
        this.rpReports = rpReports;
    }
    
    @Column(name="NAME", nullable=false, length=50)
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    @Column(name="LABEL", nullable=false, length=255)
    public String getLabel() {
        return this.label;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    @Column(name="DESCRIPTION")
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    @Column(name="PATTERN")
    public String getPattern() {
        return this.pattern;
    }
    
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
    
    // Stored as a one-digit numeric column rather than a native boolean.
    @Column(name="IS_REQUIRED", nullable=false, precision=1, scale=0)
    public boolean isIsRequired() {
        return this.isRequired;
    }
    
    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }
    
 // Cascade ALL with orphan removal: saving or deleting the parameter reaches its intervals, and an
 // interval removed from this set is deleted. The sort by sequence number applies when the set is
 // loaded from the database, not to a HashSet filled in memory.
 @OneToMany(fetch=FetchType.LAZY, mappedBy="rpRepParameters", 
            cascade={javax.persistence.CascadeType.ALL}, orphanRemoval = true)
    @OrderBy("id.seqNumber ASC")
    public Set<RpRprInterval> getRpRprIntervals() {
        return this.rpRprIntervals;
    }
    
    public void setRpRprIntervals(Set<RpRprInterval> rpRprIntervals) {
        this.rpRprIntervals = rpRprIntervals;
    }

    @Column(name="ORDER_NUMBER",nullable=false)
    public int getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
     * Находит интервал по сиквенс-нумбер
     */
    @Transient
    public RpRprInterval getIntervalBySequence(byte sequence) {
        // Linear scan that returns the first interval whose key seqNumber equals the argument. For
        // example, sequence 2 checked against intervals numbered 1 and 2 returns the second; a
        // number with no match returns null.
        for (RpRprInterval interval : getRpRprIntervals()) {
            if (interval.getId().getSeqNumber() == sequence) {
                return interval;
            }
        }
        return null;
    }

    @Override
    public void setToNullEmptyCollections() {
        // Only the basic list's values are touched. With no basic list, or a list that has values,
        // nothing changes; a null or empty values collection becomes null.
        if (this.opcBasicLists != null) {
            if (CollectionUtils.isEmpty(this.opcBasicLists.getOpcBasicListValueses())) {
                this.opcBasicLists.setOpcBasicListValueses(null);
            }
        }
    }
    @Transient
    public boolean isBasicList(){
        // True whenever a basic list is linked, even if a dynamic list is set as well.
        if(opcBasicLists!=null){
            return true;
        }
        return false;
    }
    @Transient
    public boolean isDynamicList(){
        if(opcDynamicLists!=null){
            return true;
        }
        return false;
    }
    @Transient
    public boolean isOriginString(){
        // True only when neither list reference is set. A parameter with both lists set reports
        // true from both list checks and false here.
        if(opcDynamicLists==null && opcBasicLists==null){
            return true;
        }
        return false;
    }
}
