/**
 * Makes local elements of this package qualified, in the types/v1 namespace by default.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://schemas.valritix.com/report/service/types/v1", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.valritix.schemas.report.service.types.v1;
