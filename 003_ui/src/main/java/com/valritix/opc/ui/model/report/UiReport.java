/*
 * Backs the report form: the descriptive fields, the uploaded template file, the chosen format,
 * the range of parameter order numbers and the parameter list. The parameter list grows on demand
 * during indexed form binding, and getByParamGuid searches it in order by GUID.
 */
package com.valritix.opc.ui.model.report;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.FactoryUtils;
import org.apache.commons.collections.list.LazyList;
import org.springframework.web.multipart.MultipartFile;

/**
 * Отчет (ОКИ): описание, загружаемый файл шаблона, параметры и выбранный формат
 */
public class UiReport {

    private String guid;
    private String name;
    private String description;
    /**
     * The accessors isIsActive and getIsPersonal give bean properties named isActive and
     * isPersonal, so renaming them changes the property names that forms bind to.
     */
    private boolean isActive;
    private boolean isPersonal;
    /**
     * Файл шаблона отчета, загружаемый с формы
     */
    private MultipartFile reportFile;
    /**
     * Формат отчета (имя константы ReportFormat)
     */
    private String format;
    /**
     * Наименьший и наибольший порядковый номер параметров
     */
    private int minOrderNumber;
    private int maxOrderNumber;
    /**
     * Параметры отчета. The lazy list grows on get(index), so indexed form binding such as
     * reportParams[2].value.stringValue works on an empty list.
     */
    @SuppressWarnings("unchecked")
    private List<UiReportParam> reportParams = LazyList.decorate(
            new ArrayList<UiReportParam>(),
            FactoryUtils.instantiateFactory(UiReportParam.class));

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean getIsPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(boolean isPersonal) {
        this.isPersonal = isPersonal;
    }

    public MultipartFile getReportFile() {
        return reportFile;
    }

    public void setReportFile(MultipartFile reportFile) {
        this.reportFile = reportFile;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getMinOrderNumber() {
        return minOrderNumber;
    }

    public void setMinOrderNumber(int minOrderNumber) {
        this.minOrderNumber = minOrderNumber;
    }

    public int getMaxOrderNumber() {
        return maxOrderNumber;
    }

    public void setMaxOrderNumber(int maxOrderNumber) {
        this.maxOrderNumber = maxOrderNumber;
    }

    public List<UiReportParam> getReportParams() {
        return reportParams;
    }

    /**
     * A plain list set here replaces the lazy one, and a plain list's get throws for an index at
     * or beyond its size.
     */
    public void setReportParams(List<UiReportParam> reportParams) {
        this.reportParams = reportParams;
    }

    /**
     * Возвращает параметр отчета по его ГУИДу или null, если такого нет
     */
    public UiReportParam getByParamGuid(String paramGuid) {
        // Walks the list in order and returns the first parameter whose GUID equals paramGuid; a
        // null paramGuid matches nothing, so the result is null.
        for (UiReportParam reportParam : reportParams) {
            if (reportParam.getGuid() != null && reportParam.getGuid().equals(paramGuid)) {
                return reportParam;
            }
        }
        return null;
    }
}
