/*
 * Maps one row of a report produced while processing a registry. Its slots have generic names
 * rather than meanings: ten text columns, four date columns, four numeric columns, four timestamp
 * columns and one large-object text column. Each row belongs to exactly one
 * OpcCrOutReportProcessing record through the required ORP_GUID column, so many data rows can hang
 * off one processing record. Every slot other than the key and the processing link is nullable, so
 * unused slots stay null.
 */
package com.valritix.opc.dbaccess.model.checking;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**  Данные отчета по обработке реестра.  */
@Entity( name = "RNP_CR_OUT_REPORT_DATA" )
public class OpcCrOutReportData implements Serializable
{
    /**
     * Fixed serialization version that is checked when an instance is deserialized; changing it
     * makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -8918708926910561117L;

    /**
     * No generation strategy is declared for the key on getGuid, so setGuid must be called with a
     * value of up to 36 characters before the row is persisted.
     */
    private String guid;
    /** Подробности обработки реестра */
    private OpcCrOutReportProcessing opcCrOutReportProcessing;
    /** Строковая колонка 1 */
    private String colChar1;
    /** Строковая колонка 2 */
    private String colChar2;
    /** Строковая колонка 3 */
    private String colChar3;
    /** Строковая колонка 4 */
    private String colChar4;
    /** Строковая колонка 5 */
    private String colChar5;
    /** Строковая колонка 6 */
    private String colChar6;
    /** Строковая колонка 7 */
    private String colChar7;
    /** Строковая колонка 8 */
    private String colChar8;
    /** Строковая колонка 9 */
    private String colChar9;
    /** Строковая колонка 10 */
    private String colChar10;
    /** Дата/время колонка 1 */
    private Date colDate1;
    /** Дата/время колонка 2 */
    private Date colDate2;
    /** Дата/время колонка 3 */
    private Date colDate3;
    /** Дата/время колонка 4 */
    private Date colDate4;
    /** Числовая колонка 1 */
    private BigDecimal colNum1;
    /** Числовая колонка 2 */
    private BigDecimal colNum2;
    /** Числовая колонка 3 */
    private BigDecimal colNum3;
    /** Числовая колонка 4 */
    private BigDecimal colNum4;
    /** Колонка временной метки 1 */
    private Date colTmst1;
    /** Колонка временной метки 2 */
    private Date colTmst2;
    /** Колонка временной метки 3 */
    private Date colTmst3;
    /** Колонка временной метки 4 */
    private Date colTmst4;
    /** колонка типа lob */
    private String colLob;

    /**
     * No-argument constructor that JPA uses to create instances; every slot starts as null.
     */
    public OpcCrOutReportData() {}

    @Id
    @Column( name = "GUID", unique = true, nullable = false, length = 36 )
    public String getGuid() {
        return this.guid;
    }

    public void setGuid( String guid ) {
        this.guid = guid;
    }

    /**
     * The processing record is fetched lazily, only when it is accessed. ORP_GUID is not null, so
     * a data row cannot be saved without this link.
     */
    @ManyToOne( fetch = FetchType.LAZY)
    @JoinColumn( name = "ORP_GUID", nullable = false )
    public OpcCrOutReportProcessing getOpcCrOutReportProcessing() {
        return this.opcCrOutReportProcessing;
    }

    public void setOpcCrOutReportProcessing( OpcCrOutReportProcessing opcCrOutReportProcessing ) {
        this.opcCrOutReportProcessing = opcCrOutReportProcessing;
    }

    /**
     * Each text slot holds up to 500 characters; the same limit is declared for colChar1 through
     * colChar10.
     */
    @Column( name = "COL_CHAR1", length = 500 )
    public String getColChar1() {
        return this.colChar1;
    }

    public void setColChar1( String colChar1 ) {
        this.colChar1 = colChar1;
    }

    @Column( name = "COL_CHAR2", length = 500 )
    public String getColChar2() {
        return this.colChar2;
    }

    public void setColChar2( String colChar2 ) {
        this.colChar2 = colChar2;
    }

    @Column( name = "COL_CHAR3", length = 500 )
    public String getColChar3() {
        return this.colChar3;
    }

    public void setColChar3( String colChar3 ) {
        this.colChar3 = colChar3;
    }

    @Column( name = "COL_CHAR4", length = 500 )
    public String getColChar4() {
        return this.colChar4;
    }

    public void setColChar4( String colChar4 ) {
        this.colChar4 = colChar4;
    }

    @Column( name = "COL_CHAR5", length = 500 )
    public String getColChar5() {
        return this.colChar5;
    }

    public void setColChar5( String colChar5 ) {
        this.colChar5 = colChar5;
    }

    @Column( name = "COL_CHAR6", length = 500 )
    public String getColChar6() {
        return this.colChar6;
    }

    public void setColChar6( String colChar6 ) {
        this.colChar6 = colChar6;
    }

    @Column( name = "COL_CHAR7", length = 500 )
    public String getColChar7() {
        return this.colChar7;
    }

    public void setColChar7( String colChar7 ) {
        this.colChar7 = colChar7;
    }

    @Column( name = "COL_CHAR8", length = 500 )
    public String getColChar8() {
        return this.colChar8;
    }

    public void setColChar8( String colChar8 ) {
        this.colChar8 = colChar8;
    }

    @Column( name = "COL_CHAR9", length = 500 )
    public String getColChar9() {
        return this.colChar9;
    }

    public void setColChar9( String colChar9 ) {
        this.colChar9 = colChar9;
    }

    @Column( name = "COL_CHAR10", length = 500 )
    public String getColChar10() {
        return this.colChar10;
    }

    public void setColChar10( String colChar10 ) {
        this.colChar10 = colChar10;
    }

    /**
     * The date slots are mapped as TIMESTAMP, so the time of day is kept along with the date. In
     * JPA the length attribute applies only to string columns, so in their mapping these slots
     * differ from the colTmst slots only by column name.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column( name = "COL_DATE1", length = 7 )
    public Date getColDate1() {
        return this.colDate1;
    }

    public void setColDate1( Date colDate1 ) {
        this.colDate1 = colDate1;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column( name = "COL_DATE2", length = 7 )
    public Date getColDate2() {
        return this.colDate2;
    }

    public void setColDate2( Date colDate2 ) {
        this.colDate2 = colDate2;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column( name = "COL_DATE3", length = 7 )
    public Date getColDate3() {
        return this.colDate3;
    }

    public void setColDate3( Date colDate3 ) {
        this.colDate3 = colDate3;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column( name = "COL_DATE4", length = 7 )
    public Date getColDate4() {
        return this.colDate4;
    }

    public void setColDate4( Date colDate4 ) {
        this.colDate4 = colDate4;
    }

    /**
     * Precision 22 with scale 0 declares whole numbers of up to 22 digits, for example
     * 9999999999999999999999. That exceeds the largest long, which has 19 digits, so BigDecimal
     * holds the value.
     */
    @Column( name = "COL_NUM1", precision = 22, scale = 0 )
    public BigDecimal getColNum1() {
        return this.colNum1;
    }

    /**
     * A value with fraction digits, such as 12.5, does not match the scale of 0 declared for this
     * column; the same holds for colNum2 through colNum4.
     */
    public void setColNum1( BigDecimal colNum1 ) {
        this.colNum1 = colNum1;
    }

    @Column( name = "COL_NUM2", precision = 22, scale = 0 )
    public BigDecimal getColNum2() {
        return this.colNum2;
    }

    public void setColNum2( BigDecimal colNum2 ) {
        this.colNum2 = colNum2;
    }

    @Column( name = "COL_NUM3", precision = 22, scale = 0 )
    public BigDecimal getColNum3() {
        return this.colNum3;
    }

    public void setColNum3( BigDecimal colNum3 ) {
        this.colNum3 = colNum3;
    }

    @Column( name = "COL_NUM4", precision = 22, scale = 0 )
    public BigDecimal getColNum4() {
        return this.colNum4;
    }

    public void setColNum4( BigDecimal colNum4 ) {
        this.colNum4 = colNum4;
    }

    /**
     * The timestamp slots use the same TIMESTAMP mapping as the date slots but declare no length,
     * so the column type comes from the provider's default for TIMESTAMP.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column( name = "COL_TMST1" )
    public Date getColTmst1() {
        return this.colTmst1;
    }

    public void setColTmst1( Date colTmst1 ) {
        this.colTmst1 = colTmst1;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column( name = "COL_TMST2" )
    public Date getColTmst2() {
        return this.colTmst2;
    }

    public void setColTmst2( Date colTmst2 ) {
        this.colTmst2 = colTmst2;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column( name = "COL_TMST3" )
    public Date getColTmst3() {
        return this.colTmst3;
    }

    public void setColTmst3( Date colTmst3 ) {
        this.colTmst3 = colTmst3;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column( name = "COL_TMST4" )
    public Date getColTmst4() {
        return this.colTmst4;
    }

    public void setColTmst4( Date colTmst4 ) {
        this.colTmst4 = colTmst4;
    }

    @Lob
    @Column( name = "COL_LOB" )
    public String getColLob() {
        return this.colLob;
    }

    public void setColLob( String colLob ) {
        this.colLob = colLob;
    }

}
