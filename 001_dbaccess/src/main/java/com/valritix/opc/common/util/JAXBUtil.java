/*
 * Marshals a JAXB object into a UTF-8 XML string. One JAXBContext per bound class is cached in a
 * concurrent map, so repeated calls for the same type skip building the context. A new marshaller
 * is created on each call, because marshallers are not thread-safe.
 */
package com.valritix.opc.common.util;

import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.springframework.stereotype.Component;

/**
 * Turns JAXB objects into XML text, e.g. to store a service response.
 */
@Component("jaxbUtil")
public class JAXBUtil {

    /**
     * Keyed by the declared type for JAXBElement values and by the runtime class for any other
     * object.
     */
    private final Map<Class<?>, JAXBContext> contexts = new ConcurrentHashMap<Class<?>, JAXBContext>();

    /**
     * The object is a JAXBElement or an @XmlRootElement class.
     */
    public String jaxbObjectToStr(Object object) throws JAXBException {
        Class<?> type = object instanceof JAXBElement ? ((JAXBElement<?>) object).getDeclaredType() : object.getClass();
        JAXBContext context = contexts.get(type);
        // Two threads can both miss the cache and each build a context; the later put replaces the
        // earlier one, so the only cost is the extra build.
        if (context == null) {
            context = JAXBContext.newInstance(type);
            contexts.put(type, context);
        }
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        StringWriter writer = new StringWriter();
        marshaller.marshal(object, writer);
        return writer.toString();
    }
}
