package com.valritix.opc.dbaccess.datatypes;

/**
 * Filters of the partner search: parts of the id and short name, and a participant type code.
 */
public class PartnerSearchCriteria {

    private String id;
    private String shortName;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
