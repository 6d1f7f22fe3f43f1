/*
 * Holds one selection condition of a dynamic list as bound from a form: the column, its database
 * type, the operation code, and either a constant value or the name of another parameter. The type
 * checks map the database type through ColumnTypeMapper and compare the result with String, Number
 * or Date, so at most one of them is true. isListRelatedCondition asks the shared set of list
 * operations defined by the database model.
 */
package com.valritix.opc.ui.model.report;

import com.valritix.opc.dbaccess.model.OpcDlsWhereConditions;
import com.valritix.opc.ui.util.ColumnTypeMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Условие выборки динамического списка: колонка таблицы, ее тип в БД (VARCHAR2, NUMBER, DATE ...),
 * код операции и значение - константа (строка, дата, список) или имя другого параметра
 */
public class ChooseCondition implements Serializable {

    private String guid;
    private String fieldName;
    /**
     * Тип колонки в БД
     */
    private String fieldType;
    /**
     * Тип значения: "constant" или "parameter"
     */
    private String valueType;
    /**
     * Код операции (EQ, NEQ, IN, NIN ...)
     */
    private String conditionType;
    /**
     * stringValue and dateValue hold single constants, while listValues and dateValues hold
     * several.
     */
    private String stringValue;
    private String dateValue;
    /**
     * Имя параметра, от значения которого зависит условие
     */
    private String selectValue;
    /**
     * Both lists start empty rather than null, so a new object can be bound and iterated at once;
     * their setters can still replace them with null.
     */
    private List<String> listValues = new ArrayList<String>();
    private List<String> dateValues = new ArrayList<String>();

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }

    public List<String> getListValues() {
        return listValues;
    }

    public void setListValues(List<String> listValues) {
        this.listValues = listValues;
    }

    public List<String> getDateValues() {
        return dateValues;
    }

    public void setDateValues(List<String> dateValues) {
        this.dateValues = dateValues;
    }

    /**
     * Операции со списком значений (IN, NIN), как у условия в БД
     */
    public boolean isListRelatedCondition() {
        // Uses the database model's own set of list operations, so the UI and stored conditions
        // share one definition.
        return OpcDlsWhereConditions.LIST_RELATED_TYPES.contains(conditionType);
    }

    public boolean isString() {
        // The constant comes first in equals, so a mapped value that is not exactly String gives
        // false.
        return "String".equals(ColumnTypeMapper.getDBValue(fieldType));
    }

    public boolean isNumber() {
        return "Number".equals(ColumnTypeMapper.getDBValue(fieldType));
    }

    public boolean isDate() {
        return "Date".equals(ColumnTypeMapper.getDBValue(fieldType));
    }

    public boolean isParameter() {
        // True only for the exact text parameter; any other value type, null included, gives
        // false.
        return "parameter".equals(valueType);
    }
}
