package com.valritix.opc.dbaccess.dto;

/**
 * An element of a dynamic list: a code and its display name.
 */
public class DynamicListElementDTO {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
