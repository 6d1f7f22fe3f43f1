/*
 * Holds a date-time interval for a parameter value, bound by JAXB as a dateFrom element followed
 * by an optional dateTo.
 */
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * dateTo may be left out for an interval open at the end.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntervalDateType", propOrder = {
        "dateFrom",
        "dateTo"
})
public class IntervalDateType {

    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateFrom;
    // @XmlSchemaType dateTime makes JAXB print and parse the calendar as xs:dateTime with the
    // fields the calendar has set; a null value writes no element.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateTo;

    public XMLGregorianCalendar getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(XMLGregorianCalendar value) {
        this.dateFrom = value;
    }

    public XMLGregorianCalendar getDateTo() {
        return dateTo;
    }

    public void setDateTo(XMLGregorianCalendar value) {
        this.dateTo = value;
    }

}
