/*
 * Pairs a parameter name with its ParameterValueType for a getReport request; both elements are
 * required by the schema.
 */
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportParameterType", propOrder = {
        "name",
        "value"
})
public class ReportParameterType {

    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected ParameterValueType value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public ParameterValueType getValue() {
        return value;
    }

    // Stores the holder itself, so later setters on it change this parameter; the test relies on
    // that by setting the value after adding.
    public void setValue(ParameterValueType value) {
        this.value = value;
    }

}
