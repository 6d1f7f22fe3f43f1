/*
 * Binds a repeated string element as a list; with no setter, callers add to the list that
 * getString returns.
 */
package com.valritix.schemas.report.service.types.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArraySrtingType", propOrder = {
        "string"
})
public class ArraySrtingType {

    @XmlElement(required = true)
    protected List<String> string;

    public List<String> getString() {
        // Created lazily, so the getter never returns null; each call returns the same live list.
        if (string == null) {
            string = new ArrayList<String>();
        }
        return this.string;
    }

}
