/**
 * Places every type of this package in one namespace, with qualified local elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://schemas.valritix.com/report/service/common/v1", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.valritix.schemas.report.service.common.v1;
