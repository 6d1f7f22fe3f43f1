package com.valritix.opc.dbaccess.datatypes;

import java.util.Date;

/**
 * Filters of the period jobs search: the insert date range, both ends inclusive and optional.
 */
public class PeriodJobsSearchCriteria {

    private Date dateFrom;
    private Date dateTo;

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
}
