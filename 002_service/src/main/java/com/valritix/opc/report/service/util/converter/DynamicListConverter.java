/*
 * Dozer converter that fills a ValidListType from the rows returned by a dynamic list's own query.
 * convertTo asks the list for its native SQL and runs it through the injected DAO. It then copies
 * each row's code and name into a new list element, cutting codes to 255 characters and names to
 * 1000. The mapping works in one direction only, and convertFrom always throws.
 */
package com.valritix.opc.report.service.util.converter;

import com.valritix.opc.dbaccess.dao.report.ReportDynamicListDao;
import com.valritix.opc.dbaccess.dto.DynamicListElementDTO;
import com.valritix.opc.dbaccess.model.OpcDynamicLists;
import com.valritix.schemas.report.service.types.v1.ValidListElementType;
import com.valritix.schemas.report.service.types.v1.ValidListType;

import java.util.List;

import org.dozer.DozerConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 *
 * Конвертер для преобразования {@link com.valritix.opc.dbaccess.model.OpcDynamicLists} в {@link com.valritix.schemas.report.service.types.v1.ValidListType}
 */
public class DynamicListConverter extends DozerConverter<OpcDynamicLists,ValidListType> {

    /**
     * Set by field injection; convertTo uses it whenever the source is not null, so it must be
     * injected before any conversion.
     */
    @Autowired
    private ReportDynamicListDao reportDynamicListDao;

    public DynamicListConverter() {
        // Registers the source and destination classes that Dozer matches when it picks this
        // converter.
        super(OpcDynamicLists.class, ValidListType.class);
    }

    @Override
    public ValidListType convertTo(OpcDynamicLists source, ValidListType destination) {
        // A null source, or a query that returns no rows, leaves the passed-in destination
        // unchanged and returns it.
        if (source != null) {
            List<DynamicListElementDTO> elements = reportDynamicListDao.getByNativeSQL(source.createNativeSql(false, null));

            if (!CollectionUtils.isEmpty(elements)) {
                // A new list replaces any destination passed in, so its earlier contents are
                // dropped, not merged.
                destination = new ValidListType();
                List<ValidListElementType> vElements = destination.getListOfValues();
                for (DynamicListElementDTO element : elements) {
                    ValidListElementType vElement = new ValidListElementType();
                    String code = element.getCode();
                    String name = element.getName();
                    // A 300-character code keeps its first 255 characters, and a 255-character
                    // code is kept whole; a null code or name fails here.
                    vElement.setCode(code.length() > 255 ? code.substring(0, 255) : code);
                    vElement.setName(name.length() > 1000 ? name.substring(0, 1000) : name);
                    vElements.add(vElement);
                }
                return destination;
            }
        }
        return destination;
    }

    @Override
    public OpcDynamicLists convertFrom(ValidListType source, OpcDynamicLists destination) {
        // Only the conversion from OpcDynamicLists to ValidListType is supported.
        throw new UnsupportedOperationException("One way mapping");
    }

}
