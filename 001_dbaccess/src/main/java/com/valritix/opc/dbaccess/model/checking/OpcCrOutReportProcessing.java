/*
 * Maps one report-generation task row of RNP_CR_OUT_REPORT_PROCESSING through getter-based JPA
 * mapping: the @Id sits on getGuid, so the provider reads and writes every column through the
 * getters and setters rather than the fields. Each task refers to a required subscription and an
 * optional user. It carries a text status code from the STATUS_ constants, load and compare
 * timestamps and file names, and an error text. Its report data rows point back to it through
 * their own opcCrOutReportProcessing property, which owns that link.
 */
package com.valritix.opc.dbaccess.model.checking;

import com.valritix.opc.dbaccess.model.CommonGuidEntity;
import com.valritix.opc.dbaccess.model.Users;
import com.valritix.opc.dbaccess.model.report.RpSubscriptions;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Задание на формирование отчетов
 *
 */
@Entity(name = "RNP_CR_OUT_REPORT_PROCESSING")
public class OpcCrOutReportProcessing extends CommonGuidEntity implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable across rebuilds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 3596824219203008067L;

    /** Триггер настроен и включен , выбрался, но отчет еще не успел сформироваться */
    public static final String STATUS_PROC  = "PROC";

    public static final String STATUS_NEW   = "NEW";

    public static final String STATUS_READY = "READY";

    /** Была ошибка при создании */
    public static final String STATUS_ERROR = "ERROR";
    
    /**
     * String keys for report parameters; lookups by these names are case-sensitive, so showCaseId
     * is not the same key as showcaseId.
     */
    public static final String REPORT_PARAM_PROCESSING_ID   = "processingId";
    public static final String REPORT_PARAM_PARTNER_ID      = "partnerId";
    public static final String REPORT_PARAM_SHOWCASE_ID     = "showCaseId";
    
    private String guid;
    private Users opcUsers;
    private RpSubscriptions opcRpSubscriptions;
    private String statusCode;
    private Date loadStartDate;
    private Date loadEndDate;
    private String loadFileName;
    private Date compareDate;
    private String compareFileName;
    private String errorText;
    private String reportProcessingData;
    private String reportType;
    /**
     * Starts as an empty set, so a newly built task returns an empty collection instead of null
     * until the provider or the setter replaces it.
     */
    private Set<OpcCrOutReportData> opcCrOutReportDatas = new HashSet<OpcCrOutReportData>(0);  

    public OpcCrOutReportProcessing()
    {
    }

    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return this.guid;
    }

    /**
     * Overrides the parent's setter; getGuid here returns this class's own guid field, and that
     * field is what the mapping stores as the key.
     */
    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="USER_GUID")    
    public Users getOpcUsers() {
        return this.opcUsers;
    }

    public void setOpcUsers(Users opcUsers) {
        this.opcUsers = opcUsers;
    }

    /**
     * Required at the mapping level; with lazy fetch the subscription is loaded only when first
     * accessed, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="SUBSCR_GUID", nullable = false)    
    public RpSubscriptions getOpcRpSubscriptions() {
        return this.opcRpSubscriptions;
    }

    public void setOpcRpSubscriptions(RpSubscriptions opcRpSubscriptions) {
        this.opcRpSubscriptions = opcRpSubscriptions;
    }   
    

    /**
     * Holds one of the STATUS_ strings; each of the four is at most five characters, within the
     * ten-character limit.
     */
    @Column(name = "STATUS_CODE", nullable = false, length = 10)
    public String getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Declared not null, so a load start time must be set before the task is first written.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "LOAD_START_DATE", nullable = false, length = 7)
    public Date getLoadStartDate() {
        return this.loadStartDate;
    }

    public void setLoadStartDate(Date loadStartDate) {
        this.loadStartDate = loadStartDate;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "LOAD_END_DATE", length = 7)
    public Date getLoadEndDate() {
        return this.loadEndDate;
    }

    public void setLoadEndDate(Date loadEndDate) {
        this.loadEndDate = loadEndDate;
    }

    /**
     * Marked unique, so two tasks cannot share the same load file name.
     */
    @Column(name = "LOAD_FILE_NAME", unique = true, length = 50)
    public String getLoadFileName() {
        return this.loadFileName;
    }

    public void setLoadFileName(String loadFileName) {
        this.loadFileName = loadFileName;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "COMPARE_DATE", length = 7)
    public Date getCompareDate() {
        return this.compareDate;
    }

    public void setCompareDate(Date compareDate) {
        this.compareDate = compareDate;
    }

    @Column(name = "COMPARE_FILE_NAME", length = 500)
    public String getCompareFileName() {
        return this.compareFileName;
    }

    public void setCompareFileName(String compareFileName) {
        this.compareFileName = compareFileName;
    }

    @Lob
    @Column(name = "ERROR_TEXT")
    public String getErrorText() {
        return this.errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    /**
     * Sized to 36 characters, the same width as the GUID columns.
     */
    @Column(name = "REPORT_PROCESSING_DATA", length = 36)
    public String getReportProcessingData() {
        return reportProcessingData;
    }

    public void setReportProcessingData(String reportProcessingData) {
        this.reportProcessingData = reportProcessingData;
    }
    
    @Column(name = "REPORT_TYPE", nullable = false, length = 10)
    public String getReportType() {
        return this.reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * Inverse side of the link: adding or removing elements here alone does not change the
     * database, and each OpcCrOutReportData must have its opcCrOutReportProcessing set for the
     * link to be stored.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "opcCrOutReportProcessing")
    public Set<OpcCrOutReportData> getOpcCrOutReportDatas() {
        return this.opcCrOutReportDatas;
    }

    public void setOpcCrOutReportDatas(Set<OpcCrOutReportData> opcCrOutReportDatas) {
        this.opcCrOutReportDatas = opcCrOutReportDatas;
    }
}
