/*
 * A JPA entity for an application user: login, password, name parts, role and status references, a
 * login-attempt counter, an insert date, reports linked through a join table, and
 * report-processing records that point back to the user. It satisfies CodedEntity by returning its
 * GUID as the logged code. getShortDisplayName and getDisplayName build the "last first" and "last
 * first second" forms of the name.
 */
package com.valritix.opc.dbaccess.model;

import com.valritix.opc.dbaccess.model.audit.CodedEntity;
import com.valritix.opc.dbaccess.model.checking.OpcCrOutReportProcessing;
import com.valritix.opc.dbaccess.model.report.RpReports;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.apache.commons.lang3.StringUtils;

@Entity(name = "RNP_USERS")
@Table(uniqueConstraints = @UniqueConstraint(columnNames = {"LOGIN"}))
public class Users implements java.io.Serializable, CodedEntity {

    // Fixed user GUID kept as a constant; nothing in this class reads it.
    public static final String RNP_USER_GUID = "c4eaa4dd-fc72-470a-a664-00e27cb8ca0a";
    
    // Fixed user GUID kept as a constant; nothing in this class reads it.
    public static final String X5_RETAIL_USER_GUID = "28cbf8f0-5c44-4545-a38a-f8f23f3658aa";
    
	private String guid;
    private OpcClUserRoles opcClUserRoles;
    private OpcClUserStatuses opcClUserStatuses;
    private String login;
    private String password;
    private String firstName;
    private String lastName;
    private String secondName;
    // The column allows two digits, while the byte field holds -128 to 127; the setter applies no
    // bound.
    private byte loginAttempts;
    private Date insertDate;
    private Set<RpReports> opcRpReportses = new HashSet<RpReports>(0);
    private Set<OpcCrOutReportProcessing> opcCrOutReportProcessing  = new HashSet<OpcCrOutReportProcessing>(0);

    public Users() {
    }

    // Leaves secondName null and both collections at their empty defaults.
    public Users(String guid, OpcClUserRoles opcClUserRoles,
                 OpcClUserStatuses opcClUserStatuses, String login,
                 String password, String firstName, String lastName, byte loginAttempts, Date insertDate) {
        this.guid = guid;
        this.opcClUserRoles = opcClUserRoles;
        this.opcClUserStatuses = opcClUserStatuses;
        this.login = login;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.loginAttempts = loginAttempts;
        this.insertDate = insertDate;
    }

    // The sets are stored as given, so null arguments replace the empty defaults.
    public Users(String guid, OpcClUserRoles opcClUserRoles,
                 OpcClUserStatuses opcClUserStatuses, String login,
                 String password, String firstName, String lastName,
                 String secondName, byte loginAttempts, Date insertDate, Set<RpReports> opcRpReportses, Set<OpcCrOutReportProcessing> opcCrOutReportProcessings) {
        this.guid = guid;
        this.opcClUserRoles = opcClUserRoles;
        this.opcClUserStatuses = opcClUserStatuses;
        this.login = login;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.secondName = secondName;
        this.loginAttempts = loginAttempts;
        this.insertDate = insertDate;
        this.opcRpReportses = opcRpReportses;
        this.opcCrOutReportProcessing = opcCrOutReportProcessings;
    }

    // Builds an instance carrying only the key; all other fields stay null or zero.
    public Users(String guid) {
        this.guid = guid;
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
    @JoinColumn(name = "ROLE_CODE", nullable = false)
    public OpcClUserRoles getOpcClUserRoles() {
        return this.opcClUserRoles;
    }

    public void setOpcClUserRoles(OpcClUserRoles opcClUserRoles) {
        this.opcClUserRoles = opcClUserRoles;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "STATUS_CODE", nullable = false)
    public OpcClUserStatuses getOpcClUserStatuses() {
        return this.opcClUserStatuses;
    }

    public void setOpcClUserStatuses(OpcClUserStatuses opcClUserStatuses) {
        this.opcClUserStatuses = opcClUserStatuses;
    }

    // Uniqueness of LOGIN is declared both here and in the table-level constraint.
    @Column(name = "LOGIN", unique = true, nullable = false, length = 36)
    public String getLogin() {
        return this.login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    // Stored exactly as passed to the setter; this class does not transform it.
    @Column(name = "PASSWORD", nullable = false, length = 50)
    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Column(name = "FIRST_NAME", nullable = false, length = 50)
    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Column(name = "LAST_NAME", nullable = false, length = 50)
    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Column(name = "SECOND_NAME", length = 50)
    public String getSecondName() {
        return this.secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    @Column(name = "LOGIN_ATTEMPTS", nullable = false, precision = 2, scale = 0)
    public byte getLoginAttempts() {
        return this.loginAttempts;
    }

    public void setLoginAttempts(byte loginAttempts) {
        this.loginAttempts = loginAttempts;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INSERT_DATE", nullable = false)
    public Date getInsertDate() {
        return this.insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    // This side owns the RNP_RP_REPORTS_USERS join table, and neither join column can be changed
    // by updates.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(
            name = "RNP_RP_REPORTS_USERS",
            joinColumns = {
                    @JoinColumn(name = "USER_GUID", nullable = false, updatable = false)},
            inverseJoinColumns = {
                    @JoinColumn(name = "REPORT_GUID", nullable = false, updatable = false)})
    public Set<RpReports> getOpcRpReportses() {
        return this.opcRpReportses;
    }

    public void setOpcRpReportses(Set<RpReports> opcRpReportses) {
        this.opcRpReportses = opcRpReportses;
    }


	// Inverse side mapped by the opcUsers property of OpcCrOutReportProcessing; changes to this
	// set alone do not write the foreign key.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "opcUsers")
    public Set<OpcCrOutReportProcessing> getOpcCrOutReportProcessing() {
		return opcCrOutReportProcessing;
	}

	public void setOpcCrOutReportProcessing(Set<OpcCrOutReportProcessing> opcCrOutReportProcessings) {
		this.opcCrOutReportProcessing = opcCrOutReportProcessings;
	}	
    
    @Transient
    public String getDisplayName () {
        // Appends the second name only when it is non-empty: parts L, F, S give "L F S", and L, F
        // with no second name give "L F".
        String result = getShortDisplayName ();
        if (!StringUtils.isEmpty (secondName))
            result += " " + secondName;
        return result;
    }    
    @Transient
    public String getShortDisplayName () {        
        // Plain concatenation, so a null last name shows as "null F".
        return lastName + " " + firstName;
    }    
    
    @Transient
	@Override
	public String getLoggedCode() {
		// The GUID serves as the code recorded for this entity.
		return guid;
	}    
}
