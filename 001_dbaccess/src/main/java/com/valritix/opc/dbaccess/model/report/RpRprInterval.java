/*
 * Maps one named interval of a report parameter. Its key combines the parameter guid, a name and a
 * sequence number, and it also holds a label and an optional description. RpRepParameters keeps
 * these intervals in a set sorted by sequence number and looks one up by that number.
 */
package com.valritix.opc.dbaccess.model.report;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity(name = "RNP_RP_RPR_INTERVAL")

public class RpRprInterval implements Serializable {

     private RpRprIntervalId id;
     private RpRepParameters rpRepParameters;
     private String label;
     private String description;

    public RpRprInterval() {
    }

    public RpRprInterval(RpRprIntervalId id, RpRepParameters rpRepParameters, String label) {
       this.id = id;
       this.rpRepParameters = rpRepParameters;
       this.label = label;
    }
    public RpRprInterval(RpRprIntervalId id, RpRepParameters rpRepParameters, String label, String description) {
       this.id = id;
       this.rpRepParameters = rpRepParameters;
       this.label = label;
       this.description = description;
    }
   
     /**
      * These three columns form the key, so the same parameter guid and name can repeat only with
      * different sequence numbers.
      */
     @EmbeddedId
    @AttributeOverrides( {
        @AttributeOverride(name="rprGuid", column=@Column(name="RPR_GUID", nullable=false, length=36) ), 
        @AttributeOverride(name="name", column=@Column(name="NAME", nullable=false, length=50) ), 
        @AttributeOverride(name="seqNumber", column=@Column(name="SEQ_NUMBER", nullable=false, precision=1, scale=0) ) } )
    public RpRprIntervalId getId() {
        return this.id;
    }
    
    public void setId(RpRprIntervalId id) {
        this.id = id;
    }
/**
 * Shares RPR_GUID with the key but is neither inserted nor updated through this link. The stored
 * value comes from id.rprGuid, which must therefore equal the linked parameter's guid.
 */
@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="RPR_GUID", nullable=false, insertable=false, updatable=false)
    public RpRepParameters getRpRepParameters() {
        return this.rpRepParameters;
    }
    
    public void setRpRepParameters(RpRepParameters rpRepParameters) {
        this.rpRepParameters = rpRepParameters;
    }
    
    
     /**
      * Limited to 30 characters, shorter than the 255 allowed for a parameter label.
      */
     @Column(name="LABEL", nullable=false, length=30)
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




}
