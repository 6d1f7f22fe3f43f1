package com.valritix.opc.ui.model.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.FactoryUtils;
import org.apache.commons.collections.list.LazyList;
import org.springframework.util.StringUtils;

/**
 * Параметры ОКИ
 * Region UiReportParam Public Constants
 * Константы
 */
public class UiReportParam implements Serializable {

    /**
     * These three strings are the only values that isFixed, isManual and isDynamic recognise. The
     * match is exact and case-sensitive, so null or any other inputType satisfies none of them.
     */
    public static final String MANUAL_INPUT_TYPE = "manual";
    public static final String FIXED_INPUT_TYPE = "fixed";
    public static final String DYNAMIC_INPUT_TYPE = "dynamic";

    // Region UiReportParam Private Fields
    /**
     * Уникальный идентификатор параметра
     */
    private String guid;
    /**
     * Имя параметра
     */
    private String name;
    /**
     * Текстовое отображение параметра
     */
    private String label;
    /**
     * Описание параметра
     */
    private String description;
    /**
     * Паттерн для регулярного выражения
     */
    private String pattern;
    /**
     * Обязательность указания
     */
    private boolean isRequired;
    /**
     * Тип параметра (строка, число, дата и т.д.)
     */
    private String reportParamType;
    /**
     * Тип ввода
     */
    private String inputType;
    /**
     * ГУИД списка значений
     */
    private String basicValuesList;
    /**
     * Первый интервал
     */
    private UiReportParamInterval firstParam;
    /**
     * Второй интервал
     */
    private UiReportParamInterval secondParam;
    /**
     * Значение параметра оки по умолчанию
     */
    private UiReportParameterValue value;
    /**
     * Ссылка на ОКИ
     */
    private String reportGuid;
    /**
     * Порядковый номер
     */
    private int orderNumber;
    /**
     * Имя таблицы списка
     */
    private String tableName;
    /**
     * Основное поле списка значений
     */
    private String mainField;
    /**
     * Поле сортировки
     */
    private String orderField;
    /**
     * Направление сортировки
     */
    private String orderDir;
    /**
     * ГУИД списка
     */
    private String listGuid;
    /**
     * Отображаемые поля
     */
    private List<String> displayFields;
    /**
     * Условия выборки
     */
    @SuppressWarnings("unchecked")
    private List<ChooseCondition> chooseConditions = LazyList.decorate(
            new ArrayList<ChooseCondition>(),
            FactoryUtils.instantiateFactory(ChooseCondition.class));

    // Динамические параметры
    /**
     * Параметр для jQuery-datatable таблицы. Определяет изменилась ли таблица, которая связана с параметром.
     */
    private String tableChange;
    /**
     * Параметр, от которого зависит данный параметр
     */
    private String paramDependentsArray;
    /**
     * Имя параметра, от которого зависит данный параметр
     */
    private String dependedParamName;
    /**
     * Значение параметра, от которого зависит данный параметр
     */
    private String dependedParamValue;
    /**
     * LinkedHashMap keeps entries in the order they were put, so whatever iterates this map sees
     * that same order.
     */
    private Map<String, String> valuesMap = new LinkedHashMap<String, String>();


    // Region UiReportParam Constructors

    /**
     * Пустой конструктор
     */
    public UiReportParam() {
        // Both intervals and the default value are created up front, so their getters return
        // non-null objects unless a setter later replaces them with null. This lets nested
        // property paths such as firstParam.* or value.* be read without null checks.
        firstParam = new UiReportParamInterval((byte) 1);
        secondParam = new UiReportParamInterval((byte) 2);

        value = new UiReportParameterValue();

        // A LazyList grows on get(index) past its end, filling the gap with new instances from the
        // factory. Indexed binding like displayFields[2] therefore works on an initially empty
        // list. The chooseConditions field is wrapped the same way.
        displayFields = LazyList.decorate(
                new ArrayList<String>(),
                FactoryUtils.instantiateFactory(String.class));
    }

    /**
     * Конструктор
     * Если параметр уже для какой либо ОКИ
     *
     * @param reportGuid гуид отчета в БД
     */
    public UiReportParam(String reportGuid) {
        // this() must run first so the intervals, value and lazy lists exist before the report
        // link is set.
        this();
        this.reportGuid = reportGuid;
    }

    // End Region UiReportParam Constructors

    // Region UiReportParam Properties

    /**
     * Возвращает уникальный идентификатор параметра
     *
     * @return уникальный идентификатор параметра
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Устанавливает уникальный идентификатор параметра
     *
     * @param guid гуид параметра
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Возвращает имя параметра
     *
     * @return имя параметра
     */
    public String getName() {
        return name;
    }

    /**
     * Устанавливает имя параметра
     *
     * @param name имя параметра
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Возвращает текстовое отображение параметра
     *
     * @return текстовое отображение параметра
     */
    public String getLabel() {
        return label;
    }

    /**
     * Устанавливает текстовое отображение параметра
     *
     * @param label текстовое отображение параметра
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Возвращает описание параметра
     *
     * @return описание параметра
     */
    public String getDescription() {
        return description;
    }

    /**
     * Устанавливает описание параметра
     *
     * @param description описание параметра
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Возвращает паттерн для регулярного выражения
     *
     * @return паттерн для регулярного выражения
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Устанавливает паттерн для регулярного выражения
     *
     * @param pattern паттерн для регулярного выражения
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Возвращает обязательность параметра
     *
     * @return обязательность параметра: true - рбязательный, false - нет
     */
    public boolean isIsRequired() {
        return isRequired;
    }

    /**
     * Устанавливает обязательность параметра
     *
     * @param isRequired обязательность параметра
     */
    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    /**
     * Возвращает тип параметра (строка, число, дата и т.д.)
     *
     * @return тип параметра
     */
    public String getReportParamType() {
        return reportParamType;
    }

    /**
     * Устанавливает тип параметра (строка, число, дата и т.д.)
     *
     * @param reportParamType тип параметра
     */
    public void setReportParamType(String reportParamType) {
        this.reportParamType = reportParamType;
    }

    /**
     * Возвращает первый интервал
     *
     * @return первый интервал
     */
    public UiReportParamInterval getFirstParam() {
        return firstParam;
    }

    /**
     * Устанавливает первый интервал
     *
     * @param firstParam первый интервал
     */
    public void setFirstParam(UiReportParamInterval firstParam) {
        this.firstParam = firstParam;
    }

    /**
     * Возвращает второй интервал
     *
     * @return второй интервал
     */
    public UiReportParamInterval getSecondParam() {
        return secondParam;
    }

    /**
     * Устанавливает второй интервал
     *
     * @param secondParam второй интервал
     */
    public void setSecondParam(UiReportParamInterval secondParam) {
        this.secondParam = secondParam;
    }

    /**
     * Возвращает порядковый номер
     *
     * @return порядковый номер
     */
    public int getOrderNumber() {
        return orderNumber;
    }

    /**
     * Устанавливает порядковый номер
     *
     * @param orderNumber порядковый номер
     */
    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Возвращает ссылку на ОКИ
     *
     * @return ссылка на ОКИ
     */
    public String getReportGuid() {
        return reportGuid;
    }

    /**
     * Устанавливает ссылку на ОКИ
     *
     * @param reportGuid ссылка на ОКИ
     */
    public void setReportGuid(String reportGuid) {
        this.reportGuid = reportGuid;
    }

    /**
     * Возвращает значение параметра оки по умолчанию
     *
     * @return значение параметра оки по умолчанию
     */
    public UiReportParameterValue getValue() {
        return value;
    }

    /**
     * Устанавливает значение параметра оки по умолчанию
     *
     * @param value значение параметра оки по умолчанию
     */
    public void setValue(UiReportParameterValue value) {
        this.value = value;
    }

    /**
     * Возвращает код ошибки валидации
     *
     * @return код ошибки валидации
     */
    public String getValueRequiredMessageKey() {
        // Fixed message key, returned regardless of the parameter's state.
        return "configureReport.validation.wrong.value";
    }

    /**
     * Возвращает код ошибки валидации
     *
     * @return код ошибки валидации
     */
    public String getValuePatternMessageKey() {
        // Fixed message key, returned regardless of the parameter's state.
        return "configureReport.validation.wrong.pattern";
    }

    /**
     * Возвращает тип ввода
     *
     * @return тип ввода
     */
    public String getInputType() {
        return inputType;
    }

    /**
     * Устанавливает тип ввода
     *
     * @param inputType тип ввода
     */
    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    /**
     * Возвращает ГУИД списка значений
     *
     * @return ГУИД списка значений
     */
    public String getBasicValuesList() {
        return basicValuesList;
    }

    /**
     * Устанавливает ГУИД списка значений
     *
     * @param basicValuesList ГУИД списка значений
     */
    public void setBasicValuesList(String basicValuesList) {
        this.basicValuesList = basicValuesList;
    }

    /**
     * Возвращает имя таблицы списка
     *
     * @return имя таблицы списка
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Устанавливает имя таблицы списка
     *
     * @param tableName имя таблицы списка
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Возвращает основное поле списка значений
     *
     * @return основное поле списка значений
     */
    public String getMainField() {
        return mainField;
    }

    /**
     * Устанавливает основное поле списка значений
     *
     * @param mainField основное поле списка значений
     */
    public void setMainField(String mainField) {
        this.mainField = mainField;
    }

    /**
     * Возвращает Поле сортировки
     *
     * @return Поле сортировки
     */
    public String getOrderField() {
        return orderField;
    }

    /**
     * Устанавливает Поле сортировки
     *
     * @param orderField Поле сортировки
     */
    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }

    /**
     * Возвращает Направление сортировки
     *
     * @return Направление сортировки
     */
    public String getOrderDir() {
        return orderDir;
    }

    /**
     * Устанавливает Направление сортировки
     *
     * @param orderDir Направление сортировки
     */
    public void setOrderDir(String orderDir) {
        this.orderDir = orderDir;
    }

    /**
     * Возвращает ГУИД списка
     *
     * @return ГУИД списка
     */
    public String getListGuid() {
        return listGuid;
    }

    /**
     * Устанавливает ГУИД списка
     *
     * @param listGuid ГУИД списка
     */
    public void setListGuid(String listGuid) {
        this.listGuid = listGuid;
    }

    /**
     * Возвращает Отображаемые поля
     *
     * @return Отображаемые поля
     */
    public List<String> getDisplayFields() {
        return displayFields;
    }

    /**
     * Устанавливает Отображаемые поля
     *
     * @param displayFields Отображаемые поля
     */
    public void setDisplayFields(List<String> displayFields) {
        // The list replaces the lazy one as given. A plain list loses the grow-on-index behaviour,
        // so an indexed write past its end is no longer padded.
        this.displayFields = displayFields;
    }

    /**
     * Возвращает Условия выборки
     *
     * @return Условия выборки
     */
    public List<ChooseCondition> getChooseConditions() {
        return chooseConditions;
    }

    /**
     * Устанавливает Условия выборки
     *
     * @param chooseConditions Условия выборки
     */
    public void setChooseConditions(List<ChooseCondition> chooseConditions) {
        // The list is replaced as given. prepareForPersist removes entries through its iterator,
        // so the list must support Iterator.remove. A plain list also loses the grow-on-index
        // behaviour.
        this.chooseConditions = chooseConditions;
    }

    /**
     * Возвращает параметр для jQTable таблицы. Определяет изменилась ли таблица
     *
     * @return параметр для jQTable таблицы. Определяет изменилась ли таблица
     */
    public String getTableChange() {
        return tableChange;
    }

    /**
     * Устанавливает параметр для jQTable таблицы. Определяет изменилась ли таблица
     *
     * @param tableChange параметр для jQTable таблицы. Определяет изменилась ли таблица
     */
    public void setTableChange(String tableChange) {
        this.tableChange = tableChange;
    }

    /**
     * Возвращает Карта значений
     *
     * @return Карта значений
     */
    public Map<String, String> getValuesMap() {
        return valuesMap;
    }

    /**
     * Устанавливает Карта значений
     *
     * @param valuesMap Карта значений
     */
    public void setValuesMap(Map<String, String> valuesMap) {
        // Iteration order then depends on the map passed in; only an ordered map keeps the
        // insertion order that the default LinkedHashMap gives.
        this.valuesMap = valuesMap;
    }    // End Region UiReportParam Properties

    // Region UiReportParam Methods

    /**
     * Подготавливает данные параметра к сохранению: сбрасывает ненужный список значений
     * и удаляет пустые условия выборки
     */
    public void prepareForPersist() {
        // basicValuesList survives only when the input is fixed and the type is list-related. For
        // example, "manual" clears it, "fixed" with "Date" clears it, and "fixed" with "String"
        // keeps it.
        if (!isFixed()) {
            basicValuesList = null;
        } else if (!isListRelated()) {
            basicValuesList = null;
        }

        // Removal goes through the iterator so that entries can be dropped while walking the list.
        // Iterating reads only existing elements and does not make the lazy list grow.
        for (Iterator<ChooseCondition> it = chooseConditions.iterator(); it.hasNext(); ) {
            ChooseCondition chooseCondition = it.next();
            // A condition is dropped only when both guid and fieldName lack text (null, empty or
            // whitespace-only). One with either value set is kept, typically a blank row left over
            // from indexed form binding.
            if (!StringUtils.hasText(chooseCondition.getGuid()) && !StringUtils.hasText(chooseCondition.getFieldName())) {
                it.remove();
            }
        }
    }

    public String getParamDependentsArray() {
        return paramDependentsArray;
    }

    public void setParamDependentsArray(String paramDependentsArray) {
        this.paramDependentsArray = paramDependentsArray;
    }

    public String getDependedParamName() {
        return dependedParamName;
    }

    public void setDependedParamName(String dependedParamName) {
        this.dependedParamName = dependedParamName;
    }

    public String getDependedParamValue() {
        return dependedParamValue;
    }

    public void setDependedParamValue(String dependedParamValue) {
        this.dependedParamValue = dependedParamValue;
    }

    /**
     * The constant is the receiver of equals, so a null inputType yields false instead of
     * throwing.
     */
    public boolean isFixed() {
        return (FIXED_INPUT_TYPE.equals(inputType));
    }

    public boolean isManual() {
        return (MANUAL_INPUT_TYPE.equals(inputType));
    }

    public boolean isDynamic() {
        return (DYNAMIC_INPUT_TYPE.equals(inputType));
    }

    /**
     * Clears the list-display settings and installs fresh lazy lists. tableName, listGuid,
     * basicValuesList and valuesMap are left untouched. New lists are assigned rather than the old
     * ones cleared, so a reference obtained earlier still holds the previous entries.
     */
    public void resetConditionValues() {
        tableChange = null;
        mainField = null;
        orderDir = null;
        orderField = null;
        displayFields = LazyList.decorate(
                new ArrayList<String>(),
                FactoryUtils.instantiateFactory(String.class));
        chooseConditions = LazyList.decorate(
                new ArrayList<ChooseCondition>(),
                FactoryUtils.instantiateFactory(ChooseCondition.class));
    }

    /**
     * Only the exact strings "String" and "ArrayString" count as list-related. Null or any other
     * type, including a different letter case, returns false.
     */
    public boolean isListRelated() {
        if ("String".equals(reportParamType) ||
                "ArrayString".equals(reportParamType))
            return true;
        else return false;
    }

    // End Region UiReportParam Methods
}
