package com.valritix.opc.ui.util.converter;

import com.valritix.opc.dbaccess.model.OpcClOperationTypes;
import com.valritix.opc.dbaccess.model.OpcDlsWhereConditions;
import com.valritix.opc.dbaccess.model.OpcDlwValueTypes;
import com.valritix.opc.ui.model.report.ChooseCondition;
import com.valritix.opc.ui.util.ColumnTypeMapper;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.dozer.DozerConverter;

/**
 * Конвертер между условиями параметров в view {@link ChooseCondition} и в БД {@link OpcDlsWhereConditions}
 */
public class ConditionConverter extends DozerConverter<ChooseCondition, OpcDlsWhereConditions> {
    /**
     * Конструктор класса. Сообщает, что он может работать с классами OpcDlsWhereConditions и ChooseCondition
     */
    public ConditionConverter() {
        super(ChooseCondition.class, OpcDlsWhereConditions.class);
    }

    /**
     * Branch order matters: a list-related condition is stored as a list even if it is also a
     * parameter. When no branch matches, the destination keeps its previous value.
     */
    @Override
    public OpcDlsWhereConditions convertTo(ChooseCondition source, OpcDlsWhereConditions destination) {
        // Устанавливаем тип параметра, который определён в UI
        destination.setOpcDlwValueTypes(new OpcDlwValueTypes(ColumnTypeMapper.getDBValue(source.getFieldType())));

        // Устанавливаем само значение для хранения его в базе
        if (source.isListRelatedCondition()) {
            // Если список или дата
            if (source.isString() || source.isNumber()) {
                // Example: values 10 and 20 are stored as "10,20"; convertFrom splits on the same
                // comma, so a value containing a comma comes back as several values.
                destination.setValue(StringUtils.join(source.getListValues(), ","));
            } else {
                destination.setValue(StringUtils.join(source.getDateValues(), ","));
            }
        } else if (source.isParameter()) {
            // Если параметр, то запоминаем его код
            destination.setOpcDlwValueTypes(new OpcDlwValueTypes("Parameter"));
            // The type is reset to Parameter after the field-type line above, so the stored code
            // marks the value as a parameter code.
            destination.setValue(source.getSelectValue());
        } else if (source.isDate()) {
            destination.setValue(source.getDateValue());
        } else if (source.isNumber() || source.isString()) {
            // Если число или строка, то записываем строковое значение
            destination.setValue(source.getStringValue());
        }
        // Set on every path, including when no value branch matched.
        destination.setOpcClOperationTypes(new OpcClOperationTypes(source.getConditionType()));
        return destination;
    }

    @Override
    public ChooseCondition convertFrom(OpcDlsWhereConditions source, ChooseCondition destination) {
        OpcDlwValueTypes valueTypes = source.getOpcDlwValueTypes();
        // Изначально тип параметра у шаблона - константа
        destination.setValueType("constant");
        // The UI value type starts as constant and changes only in the parameter branch below.
        destination.setFieldType(ColumnTypeMapper.getUIValue(valueTypes.getCode()));
        String value = source.getValue();
        // Parameter is tested first, matching the Parameter type written by convertTo.
        if (valueTypes.isParameter()) {
            // Если параметр указан, то ставим для него соответствующее значение
            destination.setValueType("parameter");
            destination.setSelectValue(value);
        } else if (source.isListRelatedCondition()) {
            if (valueTypes.isString() || valueTypes.isNumber()) {
                // Values are appended to the existing lists, not replacing them. split drops
                // trailing empty parts: "10,20," gives 10 and 20, and an empty value gives one
                // empty element.
                destination.getListValues().addAll(Arrays.asList(value.split(",")));
            } else {
                destination.getDateValues().addAll(Arrays.asList(value.split(",")));
            }
        } else if (valueTypes.isDate()) {
            destination.setDateValue(value);
        } else if (valueTypes.isNumber()) {
            destination.setStringValue(value);
        } else if (valueTypes.isString()) {
            destination.setStringValue(value);
        }
        destination.setConditionType(source.getOpcClOperationTypes().getCode());
        return destination;
    }
}
