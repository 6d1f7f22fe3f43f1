/*
 * Stand-in: JAXB object factory of the outside crypto service's types.
 */
package ru.bss_s.cryptoservice._1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public CheckXmlResponse createCheckXmlResponse() {
        return new CheckXmlResponse();
    }
}
