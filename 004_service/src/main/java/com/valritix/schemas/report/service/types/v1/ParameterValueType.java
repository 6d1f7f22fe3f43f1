/*
 * Carries one parameter value for a getReport request in whichever of eight typed fields fits the
 * parameter, from plain date, number, string and boolean to the array and interval holders. JAXB
 * writes each non-null field as its own element in propOrder and, when reading, fills only the
 * fields whose elements are present.
 */
package com.valritix.schemas.report.service.types.v1;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Value of a request parameter: exactly one of the elements (a choice in the schema), the one that
 * fits the parameter's type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParameterValueType", propOrder = {
        "dateValue",
        "numberValue",
        "stringValue",
        "booleanValue",
        "arrayNumberValue",
        "arrayStringValue",
        "intervalDateValue",
        "intervalNumberValue"
})
public class ParameterValueType {

    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateValue;
    protected BigDecimal numberValue;
    protected String stringValue;
    // Boxed Boolean rather than boolean, so an unset value stays null and is left out; a primitive
    // would always be written alongside whatever other value was chosen.
    protected Boolean booleanValue;
    protected ArrayNumberType arrayNumberValue;
    protected ArraySrtingType arrayStringValue;
    protected IntervalDateType intervalDateValue;
    protected IntervalNumberType intervalNumberValue;

    public XMLGregorianCalendar getDateValue() {
        return dateValue;
    }

    // None of the setters clears the other fields; a caller sets exactly one per instance, as the
    // test's parameter helper does by giving each parameter a fresh holder.
    public void setDateValue(XMLGregorianCalendar value) {
        this.dateValue = value;
    }

    public BigDecimal getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(BigDecimal value) {
        this.numberValue = value;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String value) {
        this.stringValue = value;
    }

    // Returns Boolean under an is- prefix, so it gives null when another kind of value was set;
    // unboxing that null throws NullPointerException.
    public Boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(Boolean value) {
        this.booleanValue = value;
    }

    public ArrayNumberType getArrayNumberValue() {
        return arrayNumberValue;
    }

    public void setArrayNumberValue(ArrayNumberType value) {
        this.arrayNumberValue = value;
    }

    public ArraySrtingType getArrayStringValue() {
        return arrayStringValue;
    }

    public void setArrayStringValue(ArraySrtingType value) {
        this.arrayStringValue = value;
    }

    public IntervalDateType getIntervalDateValue() {
        return intervalDateValue;
    }

    public void setIntervalDateValue(IntervalDateType value) {
        this.intervalDateValue = value;
    }

    public IntervalNumberType getIntervalNumberValue() {
        return intervalNumberValue;
    }

    public void setIntervalNumberValue(IntervalNumberType value) {
        this.intervalNumberValue = value;
    }

}
