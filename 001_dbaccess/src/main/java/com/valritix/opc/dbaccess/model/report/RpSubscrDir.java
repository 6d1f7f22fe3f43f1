/*
 * Maps the directory path of one subscription. It shares its primary key with the RpSubscriptions
 * row it belongs to, so there is at most one directory row per subscription.
 */
package com.valritix.opc.dbaccess.model.report;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "RNP_RP_SUBSCR_DIR")
public class RpSubscrDir implements Serializable {

     private String subscrGuid;
     private RpSubscriptions rpSubscriptions;
     private String path;

    public RpSubscrDir() {
    }

    public RpSubscrDir(RpSubscriptions rpSubscriptions, String path) {
       this.rpSubscriptions = rpSubscriptions;
       this.path = path;
    }
   
     /**
      * The foreign generator copies the key from rpSubscriptions on insert, so that link must be
      * set before persisting. This is why the constructor takes the subscription and no guid.
      */
     @GenericGenerator(name="generator", strategy="foreign",
             parameters=@Parameter(name="property", value="rpSubscriptions"))
    @Id @GeneratedValue(generator="generator")
    
    @Column(name="SUBSCR_GUID", nullable=false, length=36)
    public String getSubscrGuid() {
        return this.subscrGuid;
    }
    
    public void setSubscrGuid(String subscrGuid) {
        this.subscrGuid = subscrGuid;
    }
/**
 * Joined on the shared primary key instead of a separate foreign-key column.
 */
@OneToOne(fetch=FetchType.LAZY)
@PrimaryKeyJoinColumn
    public RpSubscriptions getRpSubscriptions() {
        return this.rpSubscriptions;
    }
    
    public void setRpSubscriptions(RpSubscriptions rpSubscriptions) {
        this.rpSubscriptions = rpSubscriptions;
    }
    
    
     @Column(name="PATH", nullable=false, length=500)
    public String getPath() {
        return this.path;
    }
    
    public void setPath(String path) {
        this.path = path;
    }




}
