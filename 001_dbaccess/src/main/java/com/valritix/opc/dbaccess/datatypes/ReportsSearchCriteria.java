package com.valritix.opc.dbaccess.datatypes;

/**
 * Filters of the report search: a part of the name and the active flag; null values are not
 * applied.
 */
public class ReportsSearchCriteria {

    private String name;
    private Boolean active;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
