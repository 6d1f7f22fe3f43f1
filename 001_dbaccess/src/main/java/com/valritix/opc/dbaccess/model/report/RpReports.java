/*
 * Maps a report definition: its name, path, active and personal flags, insert timestamp, its
 * parameters, and the users and roles linked to it through two join tables. The parameters are the
 * inverse side of RpRepParameters.rpReports; every operation cascades to them, and they load
 * sorted by their order number. setToNullEmptyCollections replaces an empty parameter set with
 * null, after which the getter returns null instead of an empty set.
 */
package com.valritix.opc.dbaccess.model.report;

import com.valritix.opc.dbaccess.model.CommonUpdateableEntity;
import com.valritix.opc.dbaccess.model.NullEmptyCollections;
import com.valritix.opc.dbaccess.model.OpcClUserRoles;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.springframework.util.CollectionUtils;

@Entity(name = "RNP_RP_REPORTS")
public class RpReports extends CommonUpdateableEntity implements Serializable, NullEmptyCollections {

     private String guid;
     private String name;
     private String description;
     private boolean isActive;
     private String path;
     private boolean isPersonal;
     private Date insertDate;
     /**
      * Starts empty. This is the inverse side, so a parameter added here is stored against this
      * report only when its own rpReports points to this report.
      */
     private Set<RpRepParameters> rpRepParameterses = new HashSet<RpRepParameters>(0);
     
     private Set<Users> opcUserses = new HashSet<Users>(0);
     private Set<OpcClUserRoles> opcClUserRoleses = new HashSet<OpcClUserRoles>(0);
     

    public RpReports() {
    }

    /**
     * Leaves the description unset, isPersonal false and the parameter set empty.
     */
    public RpReports(String guid, String name, boolean isActive, String path, Date insertDate) {
       this.guid = guid;
       this.name = name;
       this.isActive = isActive;
       this.path = path;
       this.insertDate = insertDate;
    }
    /**
     * Stores the given set itself as the parameter collection; no copy is made.
     */
    public RpReports(String guid, String name, String description, boolean isActive, String path, Date insertDate, Set<RpRepParameters> rpRepParameterses) {
       this.guid = guid;
       this.name = name;
       this.description = description;
       this.isActive = isActive;
       this.path = path;
       this.insertDate = insertDate;
       this.rpRepParameterses = rpRepParameterses;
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
    
    
     @Column(name="NAME", nullable=false)
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    
     @Column(name="DESCRIPTION", length=500)
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    
     @Column(name="IS_ACTIVE", nullable=false, precision=1, scale=0)
    public boolean isIsActive() {
        return this.isActive;
    }
    
    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }
    
    
     @Column(name="PATH", nullable=false, length=500)
    public String getPath() {
        return this.path;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    
     @Column(name="IS_PERSONAL", nullable=false, precision=1, scale=0)
    public boolean isIsPersonal() {
        return this.isPersonal;
    }
    
    public void setIsPersonal(boolean isPersonal) {
        this.isPersonal = isPersonal;
    }
    
   /**
    * Stored with both date and time; the setter overrides the one declared by the parent entity.
    */
   @Temporal( TemporalType.TIMESTAMP)
    @Column(name="INSERT_DATE", nullable=false)
    public Date getInsertDate() {
        return this.insertDate;
    }
    
    @Override
    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }
    
    /**
     * Cascade ALL without orphan removal: saving or deleting the report reaches every parameter,
     * but a parameter that is only dropped from this set is not deleted.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy="rpReports", cascade={CascadeType.ALL})
    @OrderBy("orderNumber ASC")
    public Set<RpRepParameters> getRpRepParameterses() {
        return this.rpRepParameterses;
    }
    
    public void setRpRepParameterses(Set<RpRepParameters> rpRepParameterses) {
        this.rpRepParameterses = rpRepParameterses;
    }
    @Override
    public void setToNullEmptyCollections() {
       // CollectionUtils.isEmpty is true for null as well as for an empty set, so the field ends
       // up null in both cases.
       if (CollectionUtils.isEmpty(getRpRepParameterses())) {
            this.rpRepParameterses = null;
        }
    }  
    
    /**
     * The report owns this link because no mappedBy is set. Adding or removing a user here writes
     * or deletes rows in RNP_RP_REPORTS_USERS, keyed by REPORT_GUID and USER_GUID.
     */
    @ManyToMany(fetch=FetchType.LAZY)
    @JoinTable(name="RNP_RP_REPORTS_USERS", 
        joinColumns = { 
            @JoinColumn(name="REPORT_GUID", nullable=false, updatable=false) }, 
        inverseJoinColumns = { 
            @JoinColumn(name="USER_GUID", nullable=false, updatable=false) }
    )
    public Set<Users> getOpcUserses() {
        return this.opcUserses;
    }
    
    public void setOpcUserses(Set<Users> opcUserses) {
        this.opcUserses = opcUserses;
    }
    
    /**
     * Same owning-side mapping for roles, stored in RNP_RP_REPORTS_ROLES against ROLE_CODE.
     */
    @ManyToMany(fetch=FetchType.LAZY)
    @JoinTable(name="RNP_RP_REPORTS_ROLES", 
        joinColumns = { 
            @JoinColumn(name="REPORT_GUID", nullable=false, updatable=false) }, 
        inverseJoinColumns = { 
            @JoinColumn(name="ROLE_CODE", nullable=false, updatable=false) }
    )
    public Set<OpcClUserRoles> getOpcClUserRoleses() {
        return this.opcClUserRoleses;
    }
    
    public void setOpcClUserRoleses(Set<OpcClUserRoles> opcClUserRoleses) {
        this.opcClUserRoleses = opcClUserRoleses;
    }


}
