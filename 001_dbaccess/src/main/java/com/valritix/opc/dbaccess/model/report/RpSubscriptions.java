/*
 * JPA entity for one row of the RNP_RP_SUBSCRIPTIONS table: a report subscription that links an
 * owning user, a report and a status, and stores a cron rule, the next run date, an output format
 * and the last error text. Because @Id sits on a getter, the provider reads and writes state
 * through the getter/setter pairs, so each mapped property needs both methods with matching names.
 * The child sets and the directory link are inverse sides (mappedBy), so a row is linked by
 * setting the back-reference on the child entity, not by adding it to these sets. The class holds
 * state only, with no logic.
 */
package com.valritix.opc.dbaccess.model.report;

import com.valritix.opc.dbaccess.model.Users;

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
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@SuppressWarnings("serial")
@Entity(name = "RNP_RP_SUBSCRIPTIONS")
public class RpSubscriptions implements Serializable {

	/** Дополнительное расширение файла выгрузки для определенных учетных записей УРМ */
	public static final String OPC_USER_FILE_EXTENSION = "OPC_USER_FILE_EXTENSION";

	// Код (тип) подписки
	public static final String SUBSCR_TYPE_CHECKING = "CHECKING";
	/**
	 * Any value stored through setSubscrType must fit the 10-character SUBSCR_TYPE column, and
	 * each of these codes does.
	 */
	public static final String SUBSCR_TYPE_SWCCHECK = "SWCCHECK";
	public static final String SUBSCR_TYPE_DSZN = "DSZN";

	// Имена параметров подписки типа CHECKING
	public static final String CHECKING_SUBSCRIPTION_PARAM_PARTNER = "partnerId";
	public static final String CHECKING_SUBSCRIPTION_PARAM_PROGRAM = "programCode";
	public static final String CHECKING_SUBSCRIPTION_PARAM_KIND = "kind";
	public static final String CHECKING_SUBSCRIPTION_PARAM_PREFIX = "prefix";

	// Имена параметров подписки типа DSZN
	public static final String DSZN_SUBSCRIPTION_PARAM_PROGRAM = "programCode";
	/**
	 * The DSZN program and partner names are the same strings as the CHECKING ones, so a lookup by
	 * either constant finds the same key.
	 */
	public static final String DSZN_SUBSCRIPTION_PARAM_PARTNER = "partnerId";
	public static final String DSZN_SUBSCRIPTION_PARAM_MERCHANT = "merchantId";
	public static final String DSZN_SUBSCRIPTION_PARAM_COUNTER = "counter";


	private String guid;
	private RpSubscrStatuses rpSubscrStatuses;
    private Users users;
	private RpReports rpReports;
	private String cronRule;
	private Date nextDate;
	private String errorText;
	private String formatGuid;
	private boolean isActive;
	private String name;
	private String userGuid;
    private String subscrType;
	private Date insertDate;
	/**
	 * Child collections start as empty sets rather than null, so a new, unsaved subscription can
	 * be iterated or added to at once. The setters replace the whole set reference.
	 */
	private Set<RpSubscrResults> rpSubscrResultses = new HashSet<>(0);
    private Set<OpcRpSubscrFileName> opcRpSubscrFileNames = new HashSet<>(0);
    private Set<OpcRpSubscrUserEmail> opcRpSubscrUserEmails = new HashSet<>(0);
    private Set<OpcRpSubscrParams> opcRpSubscrParamses = new HashSet<>(0);

    /**
     * Inverse one-to-one: RpSubscrDir holds the foreign key in its rpSubscriptions property. Lazy
     * loading is requested, so the directory should be read only when accessed while the
     * persistence context is open.
     */
    @OneToOne(fetch=FetchType.LAZY, mappedBy="rpSubscriptions")
    public RpSubscrDir getRpSubscrDir() {
        return rpSubscrDir;
    }

    public void setRpSubscrDir(RpSubscrDir rpSubscrDir) {
        this.rpSubscrDir = rpSubscrDir;
    }

    private RpSubscrDir rpSubscrDir;

    /**
     * Sets only the key. Every reference, string and date stays null and isActive stays false
     * until it is set.
     */
    public RpSubscriptions(String guid) {
        this.guid = guid;
    }

    /**
     * No-argument constructor the JPA provider uses to create instances for the rows it loads.
     */
    public RpSubscriptions() {

    }

    /**
     * No generator is mapped, so the 36-character key must be assigned before persisting.
     */
    @Id
    @Column(name="GUID", unique=true, nullable=false, length=36)
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Status, owner and report are lazy many-to-one links whose join columns are NOT NULL, so all
     * three must be set before the row is inserted.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="STATUS_CODE", nullable=false)
    public RpSubscrStatuses getRpSubscrStatuses() {
        return rpSubscrStatuses;
    }

    public void setRpSubscrStatuses(RpSubscrStatuses rpSubscrStatuses) {
        this.rpSubscrStatuses = rpSubscrStatuses;
    }

    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="SUBSCRIPT_USER", nullable = false)
    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="REPORT_GUID", nullable = false)
    public RpReports getRpReports() {
        return rpReports;
    }

    public void setRpReports(RpReports rpReports) {
        this.rpReports = rpReports;
    }

    /**
     * Stored as plain text and not parsed here. NEXT_DATE is a separate column and is not
     * recomputed when the rule changes.
     */
    @Column(name = "CRON_RULE", nullable = false)
    public String getCronRule() {
        return cronRule;
    }

    public void setCronRule(String cronRule) {
        this.cronRule = cronRule;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name="NEXT_DATE", nullable = false, length=7)
    public Date getNextDate() {
        return nextDate;
    }

    public void setNextDate(Date nextDate) {
        this.nextDate = nextDate;
    }

    @Lob
    @Column(name="ERROR_TEXT")
    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Column(name="FORMAT_GUID", nullable = false, length=10)
    public String getFormatGuid() {
        return formatGuid;
    }

    public void setFormatGuid(String formatGuid) {
        this.formatGuid = formatGuid;
    }

    /**
     * The provider derives the property name isActive from the isIsActive/setIsActive pair, so
     * renaming one method without the other breaks the mapping.
     */
    @Column(name="IS_ACTIVE", nullable = false, precision=1, scale=0)
    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Column(name="NAME", length=500)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * USER_GUID is a required string column separate from the SUBSCRIPT_USER join, so both must be
     * filled on insert.
     */
    @Column(name = "USER_GUID", nullable = false, length=36)
    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    @Column(name = "SUBSCR_TYPE", length=10)
    public String getSubscrType() {
        return subscrType;
    }

    public void setSubscrType(String subscrType) {
        this.subscrType = subscrType;
    }

    /**
     * Required column. No value is assigned here, so the creator of a row must set it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name="INSERT_DATE", nullable = false)
    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    @OneToMany(fetch=FetchType.LAZY, mappedBy="rpSubscriptions")
    public Set<RpSubscrResults> getRpSubscrResultses() {
        return this.rpSubscrResultses;
    }

    public void setRpSubscrResultses(Set<RpSubscrResults> rpSubscrResultses) {
        this.rpSubscrResultses = rpSubscrResultses;
    }

    /**
     * The query that loads this set sorts by the seqNumber property of OpcRpSubscrFileName. The
     * back-reference there is named opcRpSubscriptions, not rpSubscriptions.
     */
    @OneToMany(fetch=FetchType.LAZY, mappedBy="opcRpSubscriptions")
    @OrderBy("seqNumber")
    public Set<OpcRpSubscrFileName> getOpcRpSubscrFileNames() {
        return opcRpSubscrFileNames;
    }

    public void setOpcRpSubscrFileNames(Set<OpcRpSubscrFileName> opcRpSubscrFileNames) {
        this.opcRpSubscrFileNames = opcRpSubscrFileNames;
    }

    @OneToMany(fetch=FetchType.LAZY, mappedBy = "opcRpSubscriptions")
    public Set<OpcRpSubscrUserEmail> getOpcRpSubscrUserEmails() {
        return opcRpSubscrUserEmails;
    }

    public void setOpcRpSubscrUserEmails(Set<OpcRpSubscrUserEmail> opcRpSubscrUserEmails) {
        this.opcRpSubscrUserEmails = opcRpSubscrUserEmails;
    }

    @OneToMany(fetch=FetchType.LAZY, mappedBy="opcRpSubscriptions")
    public Set<OpcRpSubscrParams> getOpcRpSubscrParamses() {
        return opcRpSubscrParamses;
    }

    public void setOpcRpSubscrParamses(Set<OpcRpSubscrParams> opcRpSubscrParamses) {
	    this.opcRpSubscrParamses = opcRpSubscrParamses;
    }
}
