/*
 * Maps one recipient email address of a report subscription to a JPA entity keyed by GUID. Each
 * row has a required many-to-one link to RpSubscriptions and a required address, so one
 * subscription can have many rows, one for each address.
 */
package com.valritix.opc.dbaccess.model.report;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Адрес электронной почты получателя отчетов подписки
 */
@Entity(name = "RNP_RP_SUBSCR_USER_EMAIL")
public class OpcRpSubscrUserEmail implements Serializable {

    private String guid;
    private RpSubscriptions opcRpSubscriptions;
    private String email;

    public OpcRpSubscrUserEmail() {
    }

    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * SUBSCR_GUID is declared not nullable, so the subscription must be set before saving. With
     * lazy fetch the subscription is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SUBSCR_GUID", nullable = false)
    public RpSubscriptions getOpcRpSubscriptions() {
        return this.opcRpSubscriptions;
    }

    public void setOpcRpSubscriptions(RpSubscriptions opcRpSubscriptions) {
        this.opcRpSubscriptions = opcRpSubscriptions;
    }

    /**
     * Stored as given; the mapping does not check the format of the address.
     */
    @Column(name = "EMAIL", nullable = false)
    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
