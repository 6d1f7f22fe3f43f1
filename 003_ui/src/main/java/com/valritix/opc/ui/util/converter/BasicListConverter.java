/*
 * Converts between a GUID string and an OpcBasicLists entity for Dozer mapping. A string becomes a
 * new entity that carries only that GUID, and an entity gives its GUID back.
 */
package com.valritix.opc.ui.util.converter;

import com.valritix.opc.dbaccess.model.OpcBasicLists;

import org.dozer.DozerConverter;
import org.springframework.util.StringUtils;

/**
 * Класс для конвертации между строками и {@link OpcBasicLists}
 */
public class BasicListConverter extends DozerConverter<String, OpcBasicLists> {

    public BasicListConverter() {
        super(String.class, OpcBasicLists.class);
    }

    @Override
    public OpcBasicLists convertTo(String source, OpcBasicLists destination) {
        // Null and empty strings both map to null, not to an entity with an empty GUID. The passed
        // destination is ignored, and a fresh entity is built each time.
        if (!StringUtils.hasLength(source)) {
            return null;
        }
        OpcBasicLists destinationNew = new OpcBasicLists();
        destinationNew.setGuid(source);
        return destinationNew;
    }

    @Override
    public String convertFrom(OpcBasicLists source, String destination) {
        if (source == null) {
            return null;
        }
        return source.getGuid();
    }
}
