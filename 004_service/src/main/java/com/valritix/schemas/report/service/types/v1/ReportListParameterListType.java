/*
 * Wraps the parameter list of a report described by getReportList; JAXB writes one parameter
 * element per entry.
 */
package com.valritix.schemas.report.service.types.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportListParameterListType", propOrder = {
        "parameter"
})
public class ReportListParameterListType {

    @XmlElement(required = true)
    protected List<ReportListParameterType> parameter;

    // Creates the list on first call, so it never returns null; with no setter, callers add to the
    // returned live list.
    public List<ReportListParameterType> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<ReportListParameterType>();
        }
        return this.parameter;
    }

}
