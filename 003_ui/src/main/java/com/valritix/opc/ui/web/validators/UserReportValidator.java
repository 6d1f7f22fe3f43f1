/*
 * Validates the values a user enters for a report's parameters. validate walks the parameter list
 * by index and dispatches on each parameter's type string to one check; a blank or unrecognised
 * type gets no check. Each check builds the bound path of its input, such as
 * "reportParams[2].value.dateFrom", so errors land on the right form field. A missing required
 * value is reported with the parameter's label used as-is, and a bad format with the parameter's
 * own message key; numbers must be plain digits and dates must parse strictly as dd.MM.yyyy.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.model.report.UiReportParam;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UserReportValidator extends ValidatorBase implements Validator {

    /**
     * Prefix of the indexed property path; callers append the index, "]" and the property within
     * the value.
     */
    public static final String REPORT_PARAMS = "reportParams[";

    @Override
    public boolean supports(Class<?> clazz) {
        return UiReport.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiReport report = (UiReport) target;
        List<UiReportParam> reportParams = report.getReportParams();
        // The list must be non-null; the loop index i becomes the index in every error path.
        for (int i = 0; i < reportParams.size(); i++) {
            UiReportParam reportParam = reportParams.get(i);
            String reportParamType = reportParam.getReportParamType();
            if (StringUtils.hasText(reportParamType)) {
                // Type names are compared exactly, so case matters.
                if ("String".equals(reportParamType)) {
                    validateStringValue(i, reportParam, errors);
                } else if ("ArrayNumber".equals(reportParamType)) {
                    validateNumberArray(i, reportParam, errors);
                } else if ("ArrayString".equals(reportParamType)) {
                    validateStringArray(i, reportParam, errors);
                } else if ("Date".equals(reportParamType)) {
                    validateDateValue(i, reportParam, errors);
                } else if ("IntervalDate".equals(reportParamType)) {
                    validateDateInterval(i, reportParam, errors);
                } else if ("IntervalNumber".equals(reportParamType)) {
                    validateNumberInterval(i, reportParam, errors);
                } else if ("Number".equals(reportParamType)) {
                    validateNumberValue(i, reportParam, errors);
                }
            }
        }
    }

    private void validateNumberArray(int paramIndex, UiReportParam reportParam, Errors errors) {
        // removeAll with a singleton null list drops every null entry in place, changing the
        // parameter's own list; later indexes count positions after that removal, so [null, "5",
        // "x"] becomes ["5", "x"] and "x" is reported at numbersArray[1].
        List<String> numbersArray = reportParam.getValue().getNumbersArray();
        numbersArray.removeAll(Collections.singletonList(null));
        String field = new StringBuilder(REPORT_PARAMS).append(paramIndex).append("].value.numbersArray[").toString();
        // A required array with no entries left gets one required error on its first slot and no
        // further checks.
        if (reportParam.isIsRequired() && numbersArray.isEmpty()) {
            this.rejectRequiredFieldNoMessageResolve(errors,
                    new StringBuilder(field).append("0]").toString(), reportParam.getLabel());
            return;
        }
        if (reportParam.isIsRequired()) {
            // For a required array each entry is checked on its own: a blank entry gets a required
            // error, and otherwise isDigits demands only digit characters, so "-3" and "1.5" are
            // rejected.
            for (int j = 0; j < numbersArray.size(); j++) {
                String numberValue = numbersArray.get(j);
                if (!StringUtils.hasText(numberValue)) {
                    this.rejectRequiredFieldNoMessageResolve(errors,
                            new StringBuilder(field).append(j).append("]").toString(), reportParam.getLabel());
                } else if (!NumberUtils.isDigits(numberValue)) {
                    errors.rejectValue(new StringBuilder(field).append(j).append("]").toString(),
                            reportParam.getValuePatternMessageKey());
                }
            }
        }
        // Optional entries have no blank branch; isDigits is false for an empty string, so an
        // empty entry gets the pattern error instead.
        if (!reportParam.isIsRequired() && !numbersArray.isEmpty()) {
            for (int j = 0; j < numbersArray.size(); j++) {
                String numberValue = numbersArray.get(j);
                if (!NumberUtils.isDigits(numberValue)) {
                    errors.rejectValue(new StringBuilder(field).append(j).append("]").toString(),
                            reportParam.getValuePatternMessageKey());
                }
            }
        }
    }

    /**
     * The two ends are checked for presence, then for pairing, then for digits; each earlier
     * failure returns, so only the final digit checks can report on both ends at once.
     */
    private void validateNumberInterval(int i, UiReportParam reportParam, Errors errors) {
        String numberFrom = reportParam.getValue().getNumberFrom();
        String numberTo = reportParam.getValue().getNumberTo();
        String numberFromField = new StringBuilder(REPORT_PARAMS).append(i).append("].value.numberFrom").toString();
        String numberToField = new StringBuilder(REPORT_PARAMS).append(i).append("].value.numberTo").toString();

        // When required, a missing lower end is reported before the upper one, and only the first
        // missing end is reported.
        if (reportParam.isIsRequired()) {
            if (!StringUtils.hasText(numberFrom)) {
                this.rejectRequiredFieldNoMessageResolve(errors, numberFromField, reportParam.getLabel());
                return;
            }
            if (!StringUtils.hasText(numberTo)) {
                this.rejectRequiredFieldNoMessageResolve(errors, numberToField, reportParam.getLabel());
                return;
            }
        }

        // A half-filled interval is rejected on the end that holds a value, e.g. from "5" with an
        // empty to is reported on numberFrom.
        if (StringUtils.hasText(numberFrom) && !StringUtils.hasText(numberTo)) {
            errors.rejectValue(numberFromField, "configureReport.validation.wrong.interval");
            return;
        } else if (!StringUtils.hasText(numberFrom) && StringUtils.hasText(numberTo)) {
            errors.rejectValue(numberToField, "configureReport.validation.wrong.interval");
            return;
        }

        // Here both ends are filled or both are blank, and a required interval has both filled; so
        // digits are checked whenever both are filled, and an optional interval left fully blank
        // passes.
        if (reportParam.isIsRequired()
                || (!reportParam.isIsRequired()
                    && StringUtils.hasText(numberFrom) && StringUtils.hasText(numberTo))) {

            validateNumberSingleValue(reportParam.getValuePatternMessageKey(), errors, numberFromField, numberFrom);
            validateNumberSingleValue(reportParam.getValuePatternMessageKey(), errors, numberToField, numberTo);
        }
    }

    /**
     * Follows the same order as the number interval, with strict date parsing for the final check.
     */
    private void validateDateInterval(int i, UiReportParam reportParam, Errors errors) {
        String dateFrom = reportParam.getValue().getDateFrom();
        String dateTo = reportParam.getValue().getDateTo();
        String dateFromField = new StringBuilder(REPORT_PARAMS).append(i).append("].value.dateFrom").toString();
        String dateToField = new StringBuilder(REPORT_PARAMS).append(i).append("].value.dateTo").toString();

        if (reportParam.isIsRequired()) {
            if (!StringUtils.hasText(dateFrom)) {
                this.rejectRequiredFieldNoMessageResolve(errors, dateFromField, reportParam.getLabel());
                return;
            }
            if (!StringUtils.hasText(dateTo)) {
                this.rejectRequiredFieldNoMessageResolve(errors, dateToField, reportParam.getLabel());
                return;
            }
        }

        // Unlike the number interval, a half-filled date interval is reported on the end that is
        // empty, e.g. a from date with no to date marks dateTo.
        if (StringUtils.hasText(dateFrom) && !StringUtils.hasText(dateTo)) {
            errors.rejectValue(dateToField, "configureReport.validation.wrong.interval");
            return;
        } else if (!StringUtils.hasText(dateFrom) && StringUtils.hasText(dateTo)) {
            errors.rejectValue(dateFromField, "configureReport.validation.wrong.interval");
            return;
        }

        // Every value reaching the date parse here is non-blank, as validateDateSingleValue needs.
        if (reportParam.isIsRequired()
                || (!reportParam.isIsRequired()
                && StringUtils.hasText(dateFrom) && StringUtils.hasText(dateTo))) {

            validateDateSingleValue(reportParam.getValuePatternMessageKey(), errors, dateFromField, dateFrom);
            validateDateSingleValue(reportParam.getValuePatternMessageKey(), errors, dateToField, dateTo);
        }

    }

    /**
     * A required blank date stops with a required error; otherwise a filled date is parsed and a
     * blank optional one passes.
     */
    private void validateDateValue(int i, UiReportParam reportParam, Errors errors) {
        String dateValue = reportParam.getValue().getDateValue();
        String field = new StringBuilder(REPORT_PARAMS).append(i).append("].value.dateValue").toString();
        if (reportParam.isIsRequired() && !StringUtils.hasText(dateValue)) {
            this.rejectRequiredFieldNoMessageResolve(errors, field, reportParam.getLabel());
            return;
        }
        if (reportParam.isIsRequired()
                || (!reportParam.isIsRequired()
                    && StringUtils.hasText(dateValue))) {

            validateDateSingleValue(reportParam.getValuePatternMessageKey(), errors, field, dateValue);
        }
    }

    /**
     * Mirrors validateNumberArray, including the in-place null removal and the index-0 required
     * error, but checks each entry against the parameter's optional regex instead of digits.
     */
    private void validateStringArray(int paramIndex, UiReportParam reportParam, Errors errors) {
        List<String> stringsArray = reportParam.getValue().getStringsArray();
        stringsArray.removeAll(Collections.singletonList(null));
        String field = new StringBuilder(REPORT_PARAMS).append(paramIndex).append("].value.stringsArray[").toString();
        if (reportParam.isIsRequired() && stringsArray.isEmpty()) {
            this.rejectRequiredFieldNoMessageResolve(errors,
                    new StringBuilder(field).append("0]").toString(), reportParam.getLabel());
            return;
        }
        if (reportParam.isIsRequired()) {
            for (int j = 0; j < stringsArray.size(); j++) {
                String stringValue = stringsArray.get(j);
                if (!StringUtils.hasText(stringValue)) {
                    this.rejectRequiredFieldNoMessageResolve(errors,
                            new StringBuilder(field).append(j).append("]").toString(), reportParam.getLabel());
                } else if (StringUtils.hasText(reportParam.getPattern())) {
                    if (!stringValue.matches(reportParam.getPattern())) {
                        errors.rejectValue(new StringBuilder(field).append(j).append("]").toString(), reportParam.getValuePatternMessageKey());
                    }
                }
            }
        }
        if (!reportParam.isIsRequired() && !stringsArray.isEmpty()) {
            // An optional array with no pattern has nothing to check.
            if (!StringUtils.hasText(reportParam.getPattern())) {
                return;
            }
            for (int j = 0; j < stringsArray.size(); j++) {
                String stringValue = stringsArray.get(j);
                // Optional entries are matched even when blank, so an empty entry fails any
                // pattern that needs at least one character.
                if (!stringValue.matches(reportParam.getPattern())) {
                    errors.rejectValue(new StringBuilder(field).append(j).append("]").toString(), reportParam.getValuePatternMessageKey());
                }
            }
        }
    }

    /**
     * Same flow as validateDateValue, with the digits check in place of date parsing.
     */
    private void validateNumberValue(int i, UiReportParam reportParam, Errors errors) {
        String numberValue = reportParam.getValue().getNumberValue();
        String field = new StringBuilder(REPORT_PARAMS).append(i).append("].value.numberValue").toString();
        if (reportParam.isIsRequired() && !StringUtils.hasText(numberValue)) {
            this.rejectRequiredFieldNoMessageResolve(errors, field, reportParam.getLabel());
            return;
        }
        if (reportParam.isIsRequired()
                || (!reportParam.isIsRequired()
                    && StringUtils.hasText(numberValue))) {
            validateNumberSingleValue(reportParam.getValuePatternMessageKey(), errors, field, numberValue);
        }
    }

    private void validateStringValue(int i, UiReportParam reportParam, Errors errors) {
        String stringValue = reportParam.getValue().getStringValue();
        String pattern = reportParam.getPattern();
        String field = new StringBuilder(REPORT_PARAMS).append(i).append("].value.stringValue").toString();
        // The pattern must match the whole value, since String.matches anchors at both ends;
        // without a pattern any non-blank required value passes.
        if (reportParam.isIsRequired()) {
            if (!StringUtils.hasText(stringValue)) {
                this.rejectRequiredFieldNoMessageResolve(errors, field, reportParam.getLabel());
            } else {
                if (StringUtils.hasText(pattern)) {
                    if (!stringValue.matches(pattern)) {
                        errors.rejectValue(field, reportParam.getValuePatternMessageKey());
                    }
                }
            }
        } else {
            // An optional value is checked only when both it and a pattern are present.
            if (StringUtils.hasText(pattern) && StringUtils.hasText(stringValue)) {
                if (!stringValue.matches(pattern)) {
                    errors.rejectValue(field, reportParam.getValuePatternMessageKey());
                }
            }
        }
    }


    private void validateDateSingleValue(String errorMessageKey, Errors errors, String fieldName, String value) {
        // A new instance is created on each call because SimpleDateFormat is not thread-safe. It
        // is strict and must consume the whole value, so "31.02.2024" and "01.02.2024abc" are both
        // rejected.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // parse with a ParsePosition returns null on failure instead of throwing, and the
        // position's index shows how far it read.
        if (format.parse(value, position) == null || position.getIndex() != value.length()) {
            errors.rejectValue(fieldName , errorMessageKey);
        }
    }

    /**
     * Blank values pass silently, so callers must check presence first when a value is required.
     */
    private void validateNumberSingleValue(String errorMessageKey, Errors errors, String fieldName, String value) {
        if (StringUtils.hasText(value)) {
            if (!NumberUtils.isDigits(value)) {
                errors.rejectValue(fieldName , errorMessageKey);
            }
        }
    }
}
