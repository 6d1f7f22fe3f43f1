/*
 * Describes one report parameter in a getReportList answer for JAXB: required name, label and
 * type, with optional description, pattern and validList written after them in propOrder.
 */
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A report parameter as getReportList describes it. pattern is the regular expression a String or
 * ArrayString value must match; validList holds the values allowed when the parameter takes its
 * value from a list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportListParameterType", propOrder = {
        "name",
        "label",
        "description",
        "type",
        "required",
        "pattern",
        "validList"
})
public class ReportListParameterType {

    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String label;
    protected String description;
    @XmlElement(required = true)
    protected ReportListParameterTypeType type;
    // A primitive boolean is always marshalled, so the required element appears even when never
    // set, reading false; on unmarshal a missing element also leaves false.
    protected boolean required;
    // Null pattern and validList are left out; pattern is written as given, so a Java literal such
    // as "\\d{2}" travels as the regex \d{2}.
    protected String pattern;
    protected ValidListType validList;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public ReportListParameterTypeType getType() {
        return type;
    }

    public void setType(ReportListParameterTypeType value) {
        this.type = value;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean value) {
        this.required = value;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String value) {
        this.pattern = value;
    }

    // Returns null unless a ValidListType was set; unlike the list wrappers' getters it creates
    // nothing.
    public ValidListType getValidList() {
        return validList;
    }

    public void setValidList(ValidListType value) {
        this.validList = value;
    }

}
