package com.valritix.opc.dbaccess.datatypes;

import java.util.Date;

/**
 * Filters of the search of a user's report processings. The user's role picks which processings
 * the user may see; status is the numeric result code as text.
 */
public class PersonalReportsSearchCriteria {

    private Date dateFrom;
    private Date dateTo;
    private String name;
    private String format;
    private String status;
    private String userRole;

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
