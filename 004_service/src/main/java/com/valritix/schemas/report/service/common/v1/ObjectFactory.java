/*
 * Registry that JAXB reads to create this namespace's types and to map the global fault element to
 * FaultType. createFault wraps a FaultType in a JAXBElement so that it can be marshalled as an
 * element with that name.
 */
package com.valritix.schemas.report.service.common.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Fault_QNAME = new QName("http://schemas.valritix.com/report/service/common/v1", "fault");

    public ObjectFactory() {
    }

    public HeaderType createHeaderType() {
        return new HeaderType();
    }

    public InitiatorType createInitiatorType() {
        return new InitiatorType();
    }

    public FaultType createFaultType() {
        return new FaultType();
    }

    /**
     * The element carried in the detail of the service's SOAP faults (see FaultResponse).
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/common/v1", name = "fault")
    public JAXBElement<FaultType> createFault(FaultType value) {
        // A null scope makes this a global element declaration.
        return new JAXBElement<FaultType>(_Fault_QNAME, FaultType.class, null, value);
    }

}
