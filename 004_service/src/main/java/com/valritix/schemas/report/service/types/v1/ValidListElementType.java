/*
 * One allowed value of a list-valued report parameter: a code and a name, both required elements,
 * written in that order.
 */
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidListElementType", propOrder = {
        "code",
        "name"
})
public class ValidListElementType {

    // JAXB doesn't check required when marshalling; a null code or name is just omitted and caught
    // only by schema validation.
    @XmlElement(required = true)
    protected String code;
    @XmlElement(required = true)
    protected String name;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
