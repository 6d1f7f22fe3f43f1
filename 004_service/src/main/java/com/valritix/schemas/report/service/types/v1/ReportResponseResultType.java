package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * URL is where the report file will be found; it is left out when the result is an error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportResponseResultType", propOrder = {
        "result",
        "url"
})
public class ReportResponseResultType {

    @XmlElement(required = true)
    protected ResultType result;
    @XmlElement(name = "URL")
    protected String url;

    public ResultType getResult() {
        return result;
    }

    public void setResult(ResultType value) {
        this.result = value;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String value) {
        this.url = value;
    }

}
