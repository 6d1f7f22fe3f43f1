/*
 * Maps a user role to RNP_CL_USER_ROLES, keyed by its short code, and exposes the known role codes
 * as constants. The role owns its many-to-many link to reports through the RNP_RP_REPORTS_ROLES
 * join table. Adding or removing reports here therefore inserts or deletes join rows.
 */
package com.valritix.opc.dbaccess.model;

import com.valritix.opc.dbaccess.model.report.RpReports;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;

/**
 * OpcClUserRoles entity.
 *
 */
@Entity(name = "RNP_CL_USER_ROLES")
public class OpcClUserRoles implements Serializable {

	/**
	 * Each value is a role code as stored in CODE; the longest has 13 characters, within the
	 * column's limit of 15.
	 */
	public static final String SERVICE_PROVIDER_ROLE = "S_PROVIDER";
    public static final String OPERATOR_TP_ROLE = "OPERATOR_TP";
    public static final String OPERATOR_DSZN_ROLE = "OPERATOR_DSZN";
    public static final String OPERATOR_TSCO_ROLE = "OPERATOR_TCSO";
    public static final String OPERATOR_CERT = "OPERATOR_CERT";
    public static final String OPERATOR_FP = "OPERATOR_FP";
    public static final String OPERATOR_CC = "OPERATOR_CC";
    public static final String ADMIN = "ADMIN";
    public static final String VIEWER = "VIEWER";
    
    // Fields
    private String code;
    /**
     * Display name, required and limited to 50 characters.
     */
    private String name;
    private Set<Users> opcUserses = new HashSet<>(0);
    private Set<RpReports> opcRpReportses = new HashSet<>(0);

    // Constructors
    /**
     *  default constructor
     */
    public OpcClUserRoles() {
    }

    /**
     * minimal constructor
     * @param code
     * @param name
     */
    public OpcClUserRoles(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * full constructor
     * @param code
     * @param name
     * @param opcUserses
     */
    public OpcClUserRoles(String code, String name, Set<Users> opcUserses) {
        // Leaves the report set as the empty HashSet it was initialised with.
        this.code = code;
        this.name = name;
        this.opcUserses = opcUserses;
    }

    // Property accessors
    @Id

    @Column(name = "CODE", unique = true, nullable = false, length = 15)
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "NAME", nullable = false, length = 50)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * mappedBy means Users holds the foreign key, so changes made only to this set are not saved.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "opcClUserRoles")
    public Set<Users> getOpcUserses() {
        return this.opcUserses;
    }

    public void setOpcUserses(Set<Users> opcUserses) {
        this.opcUserses = opcUserses;
    }

    /**
     * Join columns are not updatable, so a link changes only by deleting one row and inserting
     * another.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "RNP_RP_REPORTS_ROLES",
               joinColumns = @JoinColumn(name = "ROLE_CODE", nullable = false, updatable = false),
               inverseJoinColumns = @JoinColumn(name = "REPORT_GUID", nullable = false, updatable = false))

    public Set<RpReports> getOpcRpReportses() {
        return this.opcRpReportses;
    }

    public void setOpcRpReportses(Set<RpReports> opcRpReportses) {
        this.opcRpReportses = opcRpReportses;
    }
}
