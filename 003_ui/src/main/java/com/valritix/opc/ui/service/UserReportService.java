/*
 * Turns a UI report into a report-service request. Dozer maps the base fields, and the code then
 * adds a header with a fresh UUID, the current time and the fixed sender id "OPC", plus a client
 * id read from UserUtils. Each UI parameter is sent to a converter chosen by its type string. A
 * converter returns null for a blank or missing value, which drops that parameter. The parameter
 * list is attached only when at least one parameter converts.
 */
package com.valritix.opc.ui.service;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.common.util.UserUtils;
import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.model.report.UiReportParam;
import com.valritix.opc.ui.model.report.UiReportParameterValue;
import com.valritix.schemas.report.service.common.v1.HeaderType;
import com.valritix.schemas.report.service.common.v1.InitiatorType;
import com.valritix.schemas.report.service.types.v1.ArrayNumberType;
import com.valritix.schemas.report.service.types.v1.ArraySrtingType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.IntervalDateType;
import com.valritix.schemas.report.service.types.v1.IntervalNumberType;
import com.valritix.schemas.report.service.types.v1.ParameterValueType;
import com.valritix.schemas.report.service.types.v1.ReportParameterListType;
import com.valritix.schemas.report.service.types.v1.ReportParameterType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Component
public class UserReportService {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserReportService.class);

    @Autowired
    private Mapper mapper;

    @Transactional(rollbackFor = Exception.class)
    public GetReportRequestType getReport(UiReport report) {
        LOGGER.error("Создание запроса на получние отчета");
        // Dozer builds a new request object and copies the fields its mapping configuration
        // covers; header, client id and parameters are set afterwards.
        GetReportRequestType request = mapper.map(report, GetReportRequestType.class);
        HeaderType header = new HeaderType();
        header.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        header.setHeaderUUID(UUID.randomUUID().toString());
        InitiatorType sender = new InitiatorType();
        sender.setId("OPC");
        header.setSender(sender);
        request.setRequestHeader(header);
        // The client id is whatever UserUtils holds as current user at call time; nothing here
        // checks it for null.
        request.setClientId(UserUtils.getCurrentUser());
        List<UiReportParam> reportParams = report.getReportParams();
        // getReportParams must return a non-null list, because both size() and isEmpty()
        // dereference it.
        LOGGER.error("Количество параметров {}", reportParams.size());
        if (!reportParams.isEmpty()) {
            List<ReportParameterType> parameterTypes = mapReportParam(reportParams);
            // When every parameter is dropped, the request gets no parameter list element rather
            // than an empty one.
            if (!parameterTypes.isEmpty()) {
                ReportParameterListType reportParameters = new ReportParameterListType();
                request.setReportParameters(reportParameters);
                // Adding after setReportParameters works because the JAXB-style getParameter()
                // returns the live backing list.
                reportParameters.getParameter().addAll(parameterTypes);
            }
        }
        LOGGER.error("Запрос на получение отчета испешно сгенерирован");
        return request;
    }

    /**
     * Keeps input order and skips parameters that convert to null or have an unrecognised type.
     * For example, [String "abc", Number "", Color "x"] yields one parameter, the String.
     */
    private List<ReportParameterType> mapReportParam(List<UiReportParam> reportParams) {
        List<ReportParameterType> result = new ArrayList<>(reportParams.size());
        for (UiReportParam reportParam : reportParams) {
            LOGGER.error("Перекладываем параметр {}", reportParam.getName());
            String reportParamType = reportParam.getReportParamType();
            ReportParameterType jaxb = null;
            // Calling equals on the literal makes a null type string fall through every branch and
            // produce no parameter.
            if ("String".equals(reportParamType)) {
                jaxb = convertStringValue(reportParam);
            } else if ("ArrayNumber".equals(reportParamType)) {
                jaxb = convertNumberArray(reportParam);
            } else if ("ArrayString".equals(reportParamType)) {
                jaxb = convertStringArray(reportParam);
            } else if ("Date".equals(reportParamType)) {
                jaxb = convertDateValue(reportParam);
            } else if ("IntervalDate".equals(reportParamType)) {
                jaxb = convertDateInterval(reportParam);
            } else if ("IntervalNumber".equals(reportParamType)) {
                jaxb = convertNumberInterval(reportParam);
            } else if ("Number".equals(reportParamType)) {
                jaxb = convertNumberValue(reportParam);
            } else if ("Boolean".equals(reportParamType)) {
                jaxb = convertBooleanValue(reportParam);
            }
            if (jaxb != null) {
                result.add(jaxb);
            }
        }
        return result;
    }

    /**
     * Only baseConvert's null checks apply, so a present value whose boolean is null is still
     * sent, with a null booleanValue.
     */
    private ReportParameterType convertBooleanValue(UiReportParam reportParam) {
        ReportParameterType reportParameterType = baseConvert(reportParam);
        if (reportParameterType != null) {
            reportParameterType.getValue().setBooleanValue(reportParam.getValue().getBooleanValue());
        }
        return reportParameterType;
    }

    /**
     * Returns a parameter holding the name and an empty ParameterValueType; each converter fills
     * exactly one field of it. The null-value check protects only convertBooleanValue, because the
     * other converters call getValue() before reaching this method.
     */
    private ReportParameterType baseConvert(UiReportParam reportParam) {
        if ((reportParam == null) || (reportParam.getValue() == null)) {
            return null;
        }
        ReportParameterType reportParameterType = new ReportParameterType();
        reportParameterType.setName(reportParam.getName());
        reportParameterType.setValue(new ParameterValueType());
        return reportParameterType;
    }

    private ReportParameterType convertNumberValue(UiReportParam reportParam) {
        UiReportParameterValue value = reportParam.getValue();
        if (!StringUtils.hasText(value.getNumberValue())) {
            return null;
        }
        ReportParameterType reportParameterType = baseConvert(reportParam);
        // The text is parsed as BigDecimal, so "12.50" keeps its scale, and non-numeric text
        // throws NumberFormatException out of getReport.
        reportParameterType.getValue().setNumberValue(new BigDecimal(value.getNumberValue()));
        return reportParameterType;
    }

    private ReportParameterType convertNumberInterval(UiReportParam reportParam) {
        UiReportParameterValue value = reportParam.getValue();
        // Both bounds are required: if either is blank, the whole interval parameter is dropped
        // rather than sent half-open.
        if (!StringUtils.hasText(value.getNumberFrom()) || !StringUtils.hasText(value.getNumberTo())) {
            return null;
        }
        ReportParameterType reportParameterType = baseConvert(reportParam);
        IntervalNumberType intervalNumberValue = new IntervalNumberType();
        intervalNumberValue.setNumberFrom(new BigDecimal(value.getNumberFrom()));
        intervalNumberValue.setNumberTo(new BigDecimal(value.getNumberTo()));
        reportParameterType.getValue().setIntervalNumberValue(intervalNumberValue);
        return reportParameterType;
    }

    private ReportParameterType convertDateInterval(UiReportParam reportParam) {
        UiReportParameterValue value = reportParam.getValue();
        if (!StringUtils.hasText(value.getDateFrom()) || !StringUtils.hasText(value.getDateTo())) {
            return null;
        }
        ReportParameterType reportParameterType = baseConvert(reportParam);
        IntervalDateType intervalDateValue = new IntervalDateType();
        // The start is parsed with the dd.MM.yyyy pattern at the start of that day.
        intervalDateValue.setDateFrom(DateUtils.toXMLCalendar(value.getDateFrom(), "dd.MM.yyyy"));
        // The end date is parsed and moved to the end of its day, so the interval includes the
        // whole last day and not just its midnight.
        intervalDateValue.setDateTo(DateUtils.toXMLCalendar(DateUtils.getEndOfDay(DateUtils.silentParse(value.getDateTo(), "dd.MM.yyyy"))));
        reportParameterType.getValue().setIntervalDateValue(intervalDateValue);
        return reportParameterType;
    }

    private ReportParameterType convertDateValue(UiReportParam reportParam) {
        UiReportParameterValue value = reportParam.getValue();
        if (!StringUtils.hasText(value.getDateValue())) {
            return null;
        }
        ReportParameterType reportParameterType = baseConvert(reportParam);
        reportParameterType.getValue().setDateValue(DateUtils.toXMLCalendar(value.getDateValue(), "dd.MM.yyyy"));
        return reportParameterType;
    }

    private ReportParameterType convertStringArray(UiReportParam reportParam) {
        UiReportParameterValue value = reportParam.getValue();
        List<String> stringsArray = value.getStringsArray();
        // This removes every null from the parameter's own list in place; the UI model is changed,
        // not a copy.
        stringsArray.removeAll(Collections.singletonList(null));
        if (stringsArray.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (String string : stringsArray) {
            // Blank entries are filtered into a new list, so [" ", "a", ""] becomes ["a"], and an
            // all-blank list produces no parameter.
            if (StringUtils.hasText(string)) {
                result.add(string);
            }
        }
        if (result.isEmpty()) {
            return null;
        }
        ReportParameterType reportParameterType = baseConvert(reportParam);
        ArraySrtingType arrayStringValue = new ArraySrtingType();
        arrayStringValue.getString().addAll(result);
        reportParameterType.getValue().setArrayStringValue(arrayStringValue);
        return reportParameterType;
    }

    private ReportParameterType convertNumberArray(UiReportParam reportParam) {
        UiReportParameterValue value = reportParam.getValue();
        List<String> numbersArray = value.getNumbersArray();
        // Nulls are removed here and blank entries are skipped, so [null, "5"] and ["", "5"] both
        // become [5]; a list of only blanks produces no parameter.
        numbersArray.removeAll(Collections.singletonList(null));
        if (numbersArray.isEmpty()) {
            return null;
        }
        // The parameter is built before the numbers are checked; the final return drops it when no
        // entry had text.
        ReportParameterType reportParameterType = baseConvert(reportParam);
        ArrayNumberType arrayNumberValue = new ArrayNumberType();
        reportParameterType.getValue().setArrayNumberValue(arrayNumberValue);
        for (String number : numbersArray) {
            if (StringUtils.hasText(number)) {
                arrayNumberValue.getNumber().add(new BigDecimal(number));
            }
        }
        return arrayNumberValue.getNumber().isEmpty() ? null : reportParameterType;
    }

    private ReportParameterType convertStringValue(UiReportParam reportParam) {
        UiReportParameterValue value = reportParam.getValue();
        // hasText treats null, empty and whitespace-only strings as missing; non-blank text is
        // sent as is, without trimming.
        if (!StringUtils.hasText(value.getStringValue())) {
            return null;
        }
        ReportParameterType reportParameterType = baseConvert(reportParam);
        reportParameterType.getValue().setStringValue(value.getStringValue());
        return reportParameterType;
    }
}
