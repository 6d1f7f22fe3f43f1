/*
 * Holds the optional filters of a user log search in a plain mutable bean: a date range plus the
 * log type, entity key, action type and entity id. Nothing here validates the values.
 */
package com.valritix.opc.dbaccess.datatypes;

import java.util.Date;

/**
 * Filters of the user log search. Null and blank values are not applied.
 */
public class UserLogsSearchCriteria {

    /**
     * The range ends are stored exactly as given. No time of day is added or removed here, so
     * nothing checks that dateFrom is before dateTo.
     */
    private Date dateFrom;
    private Date dateTo;
    private String logType;
    private String entityKey;
    private String actionType;
    private String entityId;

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

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
