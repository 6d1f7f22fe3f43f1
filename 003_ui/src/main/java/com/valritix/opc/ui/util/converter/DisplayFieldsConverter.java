/*
 * Maps a UiReportParam's display fields to a single space-separated string, and splits such a
 * string back into fields, for Dozer.
 */
package com.valritix.opc.ui.util.converter;

import com.valritix.opc.ui.model.report.UiReportParam;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.dozer.DozerConverter;

/**
 * Конвертер {@link UiReportParam} и строки.
 */
public class DisplayFieldsConverter extends DozerConverter<UiReportParam, String> {
    public DisplayFieldsConverter() {
        super(UiReportParam.class, String.class);
    }

    @Override
    public String convertTo(UiReportParam source, String destination) {
        return StringUtils.join(source.getDisplayFields(), " ");
    }

    @Override
    public UiReportParam convertFrom(String source, UiReportParam destination) {
        // Fields are appended to whatever the destination list already holds. A field containing a
        // space comes back as two fields, and an empty string gives one empty field.
        destination.getDisplayFields().addAll(Arrays.asList(source.split(" ")));
        return destination;
    }
}
