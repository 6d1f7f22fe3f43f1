/*
 * Binds the XML type HeaderType with field access, so JAXB reads and writes the three protected
 * fields directly and the accessors are plain get and set. propOrder fixes the element order as
 * headerUUID, createDateTime, sender.
 */
package com.valritix.schemas.report.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Header of every request and response: the message's own UUID, when it was made and who sent it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderType", propOrder = {
        "headerUUID",
        "createDateTime",
        "sender"
})
public class HeaderType {

    // required marks the element as mandatory in the schema; JAXB rejects a missing one only when
    // a schema is set for validation.
    @XmlElement(required = true)
    protected String headerUUID;
    // Written as xs:dateTime; XMLGregorianCalendar keeps the timezone offset, if one is present,
    // through a round trip.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar createDateTime;
    // Nested element of InitiatorType, written with its id and optional shortName.
    @XmlElement(required = true)
    protected InitiatorType sender;

    public String getHeaderUUID() {
        return headerUUID;
    }

    public void setHeaderUUID(String value) {
        this.headerUUID = value;
    }

    public XMLGregorianCalendar getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(XMLGregorianCalendar value) {
        this.createDateTime = value;
    }

    public InitiatorType getSender() {
        return sender;
    }

    public void setSender(InitiatorType value) {
        this.sender = value;
    }

}
