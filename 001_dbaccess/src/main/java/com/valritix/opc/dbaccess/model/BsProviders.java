/*
 * Maps one provider row to the BS_PROVIDERS table, which is named by the entity name since no
 * table is given, keyed by a caller-supplied 36-character GUID. Mapping annotations sit on the
 * getters, so Hibernate reads and writes state through the accessors rather than the fields, and
 * any new mapping must also go on a getter. The class does not extend CommonGuidEntity, so nothing
 * here generates the GUID; it must be set before saving.
 */
package com.valritix.opc.dbaccess.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * BsProviders entity.
 *
 */
@Entity(name = "BS_PROVIDERS")
public class BsProviders
		implements Serializable {

	/**
	 * Constant names are Cyrillic Java identifiers, so name() returns them exactly as written.
	 */
	public enum Types {
		АДБ, ЗАГС, ПГУ, МС, МПГУ;
	}

	// Fields

	private String guid;
	/**
	 * NAME, INN and EBPP_ID are non-nullable, and INN and EBPP_ID are also unique, so these must
	 * be filled and distinct before an insert.
	 */
	private String name;
	private String inn;
	private String kpp;
	private String ogrn;
	private String ebppId;
	private String orgType;
	/**
	 * The flags are Boolean wrappers rather than primitives, so a NULL column stays null in the
	 * object instead of becoming false.
	 */
	private Boolean isActive;
	private Boolean isDuplicate;
	/**
	 * Held as given, up to 200 characters in the PASSWORD column.
	 */
	private String password;
	private String unifoSenderId;
	/**
	 * The three Date fields map as TIMESTAMP, so the time of day is kept along with the date.
	 */
	private Date paymentLastExportDate;
	private Date quittanceLastExportDate;
	private String payeeInn;
	private String payeeKpp;
	private String payeeName;
	private Boolean isGadb;
	private String okato;
	private String oktmo;
	private Date regDate;
	private String tofk;
	private String ubp;
	private Boolean chkDs;
	private Boolean chkCf;
	/**
	 * Its column has no explicit length, so the JPA default of 255 applies.
	 */
	private String unifoSenderRole;
	// Constructors

	/** default constructor */
	public BsProviders() {
	}

	/** minimal constructor */
	public BsProviders(String guid) {
		// Sets only the key; NAME, INN and EBPP_ID stay null and must be set before this object
		// can be persisted.
		this.guid = guid;
	}

	// Property accessors
	@Id		
	@Column(name = "GUID", unique = true, nullable = false, length = 36)
	public String getGuid() {
		return this.guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	@Column(name = "NAME", nullable = false, length = 512)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Twelve characters at most, and unique across providers.
	 */
	@Column(name = "INN", unique = true, nullable = false, length = 12)
	public String getInn() {
		return this.inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	@Column(name = "KPP", length = 9)
	public String getKpp() {
		return this.kpp;
	}

	public void setKpp(String kpp) {
		this.kpp = kpp;
	}

	@Column(name = "OGRN", length = 100)
	public String getOgrn() {
		return this.ogrn;
	}

	public void setOgrn(String ogrn) {
		this.ogrn = ogrn;
	}

	/**
	 * Unique and required, at most 32 characters.
	 */
	@Column(name = "EBPP_ID", unique = true, nullable = false, length = 32)
	public String getEbppId() {
		return this.ebppId;
	}

	public void setEbppId(String ebppId) {
		this.ebppId = ebppId;
	}

	/**
	 * A plain String column limited to five characters; no enum mapping is applied.
	 */
	@Column(name = "ORG_TYPE", length = 5)
	public String getOrgType() {
		return this.orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	@Column(name = "IS_ACTIVE", precision = 1, scale = 0)
	public Boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	@Column(name = "IS_DUPLICATE", precision = 1, scale = 0)
	public Boolean getIsDuplicate() {
		return this.isDuplicate;
	}

	public void setIsDuplicate(Boolean isDuplicate) {
		this.isDuplicate = isDuplicate;
	}

	@Column(name = "PASSWORD", length = 200)
	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "UNIFO_SENDER_ID", length = 32)
	public String getUnifoSenderId() {
		return this.unifoSenderId;
	}

	public void setUnifoSenderId(String unifoSenderId) {
		this.unifoSenderId = unifoSenderId;
	}

	@Column(name = "UNIFO_SENDER_ROLE")
	public String getUnifoSenderRole() {
		return unifoSenderRole;
	}

	public void setUnifoSenderRole(String unifoSenderRole) {
		this.unifoSenderRole = unifoSenderRole;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "PAYMENT_LAST_EXPORT_DATE", length = 7)
	public Date getPaymentLastExportDate() {
		return this.paymentLastExportDate;
	}

	public void setPaymentLastExportDate(Date paymentLastExportDate) {
		this.paymentLastExportDate = paymentLastExportDate;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "QUITTANCE_LAST_EXPORT_DATE", length = 7)
	public Date getQuittanceLastExportDate() {
		return this.quittanceLastExportDate;
	}

	public void setQuittanceLastExportDate(Date quittanceLastExportDate) {
		this.quittanceLastExportDate = quittanceLastExportDate;
	}

	/**
	 * The payee fields share the provider's own INN, KPP and name limits of 12, 9 and 512
	 * characters.
	 */
	@Column(name = "PAYEE_INN", length = 12)
	public String getPayeeInn() {
		return this.payeeInn;
	}

	public void setPayeeInn(String payeeInn) {
		this.payeeInn = payeeInn;
	}

	@Column(name = "PAYEE_KPP", length = 9)
	public String getPayeeKpp() {
		return this.payeeKpp;
	}

	public void setPayeeKpp(String payeeKpp) {
		this.payeeKpp = payeeKpp;
	}

	@Column(name = "PAYEE_NAME", length = 512)
	public String getPayeeName() {
		return this.payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	@Column(name = "IS_GADB", precision = 1, scale = 0)
	public Boolean getIsGadb() {
		return this.isGadb;
	}

	public void setIsGadb(Boolean isGadb) {
		this.isGadb = isGadb;
	}

	@Column(name = "OKATO", length = 11)
	public String getOkato() {
		return this.okato;
	}

	public void setOkato(String okato) {
		this.okato = okato;
	}

	@Column(name = "OKTMO", length = 8)
	public String getOktmo() {
		return this.oktmo;
	}

	public void setOktmo(String oktmo) {
		this.oktmo = oktmo;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "REG_DATE", length = 7)
	public Date getRegDate() {
		return this.regDate;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}

	@Column(name = "TOFK", length = 4)
	public String getTofk() {
		return this.tofk;
	}

	public void setTofk(String tofk) {
		this.tofk = tofk;
	}

	@Column(name = "UBP", length = 5)
	public String getUbp() {
		return this.ubp;
	}

	public void setUbp(String ubp) {
		this.ubp = ubp;
	}

	@Column(name = "CHK_DS", precision = 1, scale = 0)
	public Boolean getChkDs() {
		return this.chkDs;
	}

	public void setChkDs(Boolean chkDs) {
		this.chkDs = chkDs;
	}

	@Column(name = "CHK_CF", precision = 1, scale = 0)
	public Boolean getChkCf() {
		return this.chkCf;
	}

	public void setChkCf(Boolean chkCf) {
		this.chkCf = chkCf;
	}

}
