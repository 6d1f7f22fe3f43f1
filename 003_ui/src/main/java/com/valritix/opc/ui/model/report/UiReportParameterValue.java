/*
 * Holds each kind of value a report parameter form can submit, all as text except the Boolean. It
 * covers a single string, number or date, from/to pairs for number and date intervals, and lists
 * for multi-value strings and numbers. Which field is read depends on the parameter's type.
 */
package com.valritix.opc.ui.model.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Значение параметра отчета, введенное пользователем. Даты - строки в формате dd.MM.yyyy, числа -
 * строки из цифр; используется то поле, которое соответствует типу параметра.
 */
public class UiReportParameterValue implements Serializable {

    private String stringValue;
    /**
     * Numbers stay strings and nothing is parsed here, so empty or non-digit text passes through
     * unchanged to whoever converts it.
     */
    private String numberValue;
    private String numberFrom;
    private String numberTo;
    /**
     * dateValue serves single-date parameters, and dateFrom and dateTo hold the two ends of an
     * interval, each as dd.MM.yyyy text.
     */
    private String dateValue;
    private String dateFrom;
    private String dateTo;
    /**
     * A Boolean rather than a boolean, so an unset value stays null and differs from false.
     */
    private Boolean booleanValue;
    /**
     * Both lists start empty rather than null, so a fresh object can be iterated and filled
     * without null checks.
     */
    private List<String> stringsArray = new ArrayList<String>();
    private List<String> numbersArray = new ArrayList<String>();

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(String numberValue) {
        this.numberValue = numberValue;
    }

    public String getNumberFrom() {
        return numberFrom;
    }

    public void setNumberFrom(String numberFrom) {
        this.numberFrom = numberFrom;
    }

    public String getNumberTo() {
        return numberTo;
    }

    public void setNumberTo(String numberTo) {
        this.numberTo = numberTo;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public List<String> getStringsArray() {
        return stringsArray;
    }

    public void setStringsArray(List<String> stringsArray) {
        this.stringsArray = stringsArray;
    }

    public List<String> getNumbersArray() {
        return numbersArray;
    }

    public void setNumbersArray(List<String> numbersArray) {
        this.numbersArray = numbersArray;
    }
}
