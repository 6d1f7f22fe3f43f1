/*
 * Maps one part of a file-name template for a subscription: each row belongs to a required
 * subscription and has a source type and a sequence number. It may also hold delimiters, a static
 * value and a pattern. A part may point at a subscription parameter or at a single array element
 * of one; both links are optional. Mapping goes through the getters because @Id is on getGuid, and
 * this entity owns all three foreign keys.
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
 * Шаблон именования файла, в этом файле указывается последовательность
 * значений полей форм, статических значений и разделители, из которых 
 * формируется итоговое имя файла
 * 
 */
@Entity(name = "RNP_RP_SUBSCR_FILE_NAME")
public class OpcRpSubscrFileName implements Serializable {

    private String guid;
    private RpSubscriptions opcRpSubscriptions;
    private OpcRpSubscrArrayValues opcRpSubscrArrayValues;
    private OpcRpSubscrParams opcRpSubscrParams;
    
    /**
     * Free text limited to 30 characters; the TYPE_ constants below are the named values, and the
     * longest of them, StaticValue, is 11 characters.
     */
    private String sourceType;
    /**
     * Byte-sized position, -128 to 127 in Java, while the column allows two digits.
     */
    private byte seqNumber;
    /**
     * Wrapper Byte, so an absent value maps to null; the column holds a single digit.
     */
    private Byte intervalValueNumber;
    private String staticValue;
    private String pattern;
    /**
     * Each delimiter column is limited to one character.
     */
    private String delimiterPrefix;
    private String delimiterPostfix;

    public static final String TYPE_PARAMETER = "Parameter";
    public static final String TYPE_STATIC_VALUE = "StaticValue";
    public static final String TYPE_FORM_DATE = "FormDate";
    public static final String TYPE_REPORT_GUID = "ReportGuid";
    public static final String TYPE_USER_GUID = "UserGuid";
    
    public OpcRpSubscrFileName()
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

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="SUBSCR_GUID", nullable = false)    
    public RpSubscriptions getOpcRpSubscriptions() {
        return this.opcRpSubscriptions;
    }

    public void setOpcRpSubscriptions(RpSubscriptions opcRpSubscriptions) {
        this.opcRpSubscriptions = opcRpSubscriptions;
    }   

    
    /**
     * Optional, unlike the subscription link; a part without an array element leaves
     * SUBSCR_ARRAY_PARAM_GUID null, and the same holds for SUBSCR_PARAM_GUID below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="SUBSCR_ARRAY_PARAM_GUID")    
    public OpcRpSubscrArrayValues getOpcRpSubscrArrayValues() {
        return this.opcRpSubscrArrayValues;
    }

    public void setOpcRpSubscrArrayValues(OpcRpSubscrArrayValues opcRpSubscrArrayValues) {
        this.opcRpSubscrArrayValues = opcRpSubscrArrayValues;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="SUBSCR_PARAM_GUID")    
    public OpcRpSubscrParams getOpcRpSubscrParams() {
        return this.opcRpSubscrParams;
    }

    public void setOpcRpSubscrParams(OpcRpSubscrParams opcRpSubscrParams) {
        this.opcRpSubscrParams = opcRpSubscrParams;
    }
    
    @Column(name = "SOURCE_TYPE", nullable = false, length = 30)
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Column(name = "SEQ_NUMBER", nullable = false, precision = 2, scale = 0)
    public byte getSeqNumber() {
        return this.seqNumber;
    }

    public void setSeqNumber(byte seqNumber) {
        this.seqNumber = seqNumber;
    }

    @Column(name = "INTERVAL_VALUE_NUMBER", precision = 1, scale = 0)
    public Byte getIntervalValueNumber() {
        return this.intervalValueNumber;
    }

    public void setIntervalValueNumber(Byte intervalValueNumber) {
        this.intervalValueNumber = intervalValueNumber;
    }

    /**
     * No length is given here or for PATTERN, so the JPA default column length of 255 applies to
     * both.
     */
    @Column(name = "STATIC_VALUE")
    public String getStaticValue() {
        return this.staticValue;
    }

    public void setStaticValue(String staticValue) {
        this.staticValue = staticValue;
    }   

    @Column(name = "PATTERN")
    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    @Column(name = "DELIMITER_PREFIX", length = 1)
    public String getDelimiterPrefix() {
        return delimiterPrefix;
    }

    public void setDelimiterPrefix(String delimiterPrefix) {
        this.delimiterPrefix = delimiterPrefix;
    }

    @Column(name = "DELIMITER_POSTFIX", length = 1)
    public String getDelimiterPostfix() {
        return delimiterPostfix;
    }

    public void setDelimiterPostfix(String delimiterPostfix) {
        this.delimiterPostfix = delimiterPostfix;
    }
        
}
