/*
 * Maps the lookup table of subscription statuses, keyed by a small numeric code; the constants
 * name codes 1, 2 and 3 as new, deferred and error. Subscriptions link to a status through their
 * rpSubscrStatuses property, and this side only reads that link.
 */
package com.valritix.opc.dbaccess.model.report;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity(name = "RNP_RP_SUBSCR_STATUSES")
public class RpSubscrStatuses implements Serializable {

    public static final short NEW = 1;
    public static final short DEFERRED = 2;
    public static final short ERROR = 3;
    
     private short code;
     private String name;
     private String description;
     private Set<RpSubscriptions> rpSubscriptionses = new HashSet<RpSubscriptions>(0);

    public RpSubscrStatuses() {
    }

    /**
     * Builds a status from its code alone, such as one of the constants above, for use as a
     * subscription's status reference.
     */
    public RpSubscrStatuses(short code) {
        this.code = code;
    }
    public RpSubscrStatuses(short code, String name) {
       this.code = code;
       this.name = name;
    }
    public RpSubscrStatuses(short code, String name, String description, Set<RpSubscriptions> rpSubscriptionses) {
       this.code = code;
       this.name = name;
       this.description = description;
       this.rpSubscriptionses = rpSubscriptionses;
    }
   
     /**
      * A three-digit numeric key; the constants 1 to 3 fit inside this range.
      */
     @Id 
    @Column(name="CODE", unique=true, nullable=false, precision=3, scale=0)
    public short getCode() {
        return this.code;
    }
    
    public void setCode(short code) {
        this.code = code;
    }
    
    
     @Column(name="NAME", nullable=false, length=50)
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    
     @Column(name="DESCRIPTION")
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
/**
 * Inverse side: adding a subscription to this set stores nothing until the subscription's own
 * status link is set.
 */
@OneToMany(fetch=FetchType.LAZY, mappedBy="rpSubscrStatuses")
    public Set<RpSubscriptions> getRpSubscriptionses() {
        return this.rpSubscriptionses;
    }
    
    public void setRpSubscriptionses(Set<RpSubscriptions> rpSubscriptionses) {
        this.rpSubscriptionses = rpSubscriptionses;
    }




}
