/*
 * JAXB-bound holder of a required, repeated listOfValues element of ValidListElementType entries.
 */
package com.valritix.schemas.report.service.types.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidListType", propOrder = {
        "listOfValues"
})
public class ValidListType {

    @XmlElement(required = true)
    protected List<ValidListElementType> listOfValues;

    // Creates the list on first call and returns the live list, so callers add entries to it
    // directly; there is no setter.
    public List<ValidListElementType> getListOfValues() {
        if (listOfValues == null) {
            listOfValues = new ArrayList<ValidListElementType>();
        }
        return this.listOfValues;
    }

}
