/*
 * Validates a report parameter form. Name, label and type are required, and name, label,
 * description and pattern are limited in length. Interval types also need a first and a second
 * bound, each with a name and a label. A missing name, label or type ends validation at once,
 * whereas length errors let the remaining checks run.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.ui.model.report.UiReportParam;
import com.valritix.opc.ui.model.report.UiReportParamInterval;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 * Для представления {@link UiReportParam}
 */
@Component
public class UiReportParamValidator extends ValidatorBase implements Validator {

    /**
     * Limits are in characters and are compared with the raw string length. Names and interval
     * names allow 50, labels 30, and descriptions and the pattern 255.
     */
    private static final int REPORT_PARAM_NAME_LENGTH = 50;
    private static final int REPORT_PARAM_INTERVAL_NAME_LENGTH = 50;
    private static final int REPORT_PARAM_INTERVAL_LABEL_LENGTH = 30;
    private static final int REPORT_PARAM_DESCRIPTION_LENGTH = 255;
    private static final int REPORT_PARAM_LABEL_LENGTH = 30;
    private static final int REPORT_PARAM_INTERVAL_DESCRIPTION_LENGTH = 255;
    private static final int REPORT_PARAM_PATTERN_LENGTH = 255;

    @Override
    public boolean supports(Class<?> clazz) {
        return UiReportParam.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {

        UiReportParam reportParam = (UiReportParam) target;
        String reportParamName = reportParam.getName();
        String label = reportParam.getLabel();

        if (!StringUtils.hasText(reportParamName)) { //Обязательное поле
            rejectRequiredField(errors, "name", "reportParam.validation.field.name");
            // Returning here means a form without a name reports no other error, not even a blank
            // label.
            return;
        } else {
            // An overlong name is recorded but does not stop the label and type checks. For
            // example, 51 characters are rejected and 50 pass.
            if (reportParamName.length() > REPORT_PARAM_NAME_LENGTH) {
                rejectLongField(errors, "name", "reportParam.validation.field.name", REPORT_PARAM_NAME_LENGTH); //Если длина больше разрешенной

            }
        }

        if (!StringUtils.hasText(label)) { //Обязательное поле
            rejectRequiredField(errors, "label", "reportParam.validation.field.label");
            // Same early return: later fields such as the type are not checked while the label is
            // blank.
            return;
        } else {
            if (label.length() > REPORT_PARAM_LABEL_LENGTH) {
                rejectLongField(errors, "label", "reportParam.validation.field.label", REPORT_PARAM_LABEL_LENGTH); //Если длина больше разрешенной

            }
        }

        // The description is optional, and only text longer than 255 characters is rejected.
        if (StringUtils.hasText(reportParam.getDescription()) && reportParam.getDescription().length() > REPORT_PARAM_DESCRIPTION_LENGTH) {
            rejectLongField(errors, "description", "reportParam.validation.field.description", REPORT_PARAM_DESCRIPTION_LENGTH); //Если длина больше разрешенной
        }

        // The pattern follows the same optional rule as the description.
        if (StringUtils.hasText(reportParam.getPattern()) && reportParam.getPattern().length() > REPORT_PARAM_PATTERN_LENGTH) {
            rejectLongField(errors, "pattern", "reportParam.validation.field.pattern", REPORT_PARAM_PATTERN_LENGTH); //Если длина больше разрешенной
        }
        
        String type = reportParam.getReportParamType();
        if (!StringUtils.hasText(type)) { //Обязательное поле
            rejectRequiredField(errors, "reportParamType", "reportParam.validation.field.reportParamType");
            // Without a type it is not known whether the interval bounds apply, so checking stops
            // here.
            return;
        }
        // Only these two type strings, matched exactly and case-sensitively, trigger the bound
        // checks. Any other type ends validation after the common fields.
        if ("IntervalDate".equals(type) || "IntervalNumber".equals(type)) {
            // Relies on getFirstParam returning an object for interval types. Its errors are keyed
            // by nested paths such as "firstParam.name".
            UiReportParamInterval firstParam = reportParam.getFirstParam();
            if (!StringUtils.hasText(firstParam.getName())) { //Обязательное поле
                rejectRequiredField(errors, "firstParam.name", "reportParam.validation.field.firstParam.name");
            } else {
                if (firstParam.getName().length() > REPORT_PARAM_INTERVAL_NAME_LENGTH) {
                    rejectLongField(errors, "firstParam.name", "reportParam.validation.field.firstParam.name", REPORT_PARAM_INTERVAL_NAME_LENGTH); //Если длина больше разрешенной

                }
            }
            // The label checks run even when the name failed, so one bound can collect several
            // errors.
            if (!StringUtils.hasText(firstParam.getLabel())) { //Обязательное поле
                rejectRequiredField(errors, "firstParam.label", "reportParam.validation.field.firstParam.label");
            } else {
                if (firstParam.getLabel().length() > REPORT_PARAM_INTERVAL_LABEL_LENGTH) {
                    rejectLongField(errors, "firstParam.label", "reportParam.validation.field.firstParam.label", REPORT_PARAM_INTERVAL_LABEL_LENGTH); //Если длина больше разрешенной

                }
            }
            // The bound description is optional and limited to 255 characters.
            if (StringUtils.hasText(firstParam.getDescription()) && firstParam.getDescription().length() > REPORT_PARAM_INTERVAL_DESCRIPTION_LENGTH) {
                rejectLongField(errors, "firstParam.description", "reportParam.validation.field.firstParam.description", REPORT_PARAM_INTERVAL_DESCRIPTION_LENGTH); //Если длина больше разрешенной
            }

            // The second bound repeats the first bound's rules under the "secondParam" paths.
            UiReportParamInterval secondParam = reportParam.getSecondParam();
            if (!StringUtils.hasText(secondParam.getName())) { //Обязательное поле
                rejectRequiredField(errors, "secondParam.name", "reportParam.validation.field.secondParam.name");
            } else {
                if (secondParam.getName().length() > REPORT_PARAM_INTERVAL_NAME_LENGTH) {
                    rejectLongField(errors, "secondParam.name", "reportParam.validation.field.secondParam.name", REPORT_PARAM_INTERVAL_NAME_LENGTH); //Если длина больше разрешенной

                }
            }
            if (!StringUtils.hasText(secondParam.getLabel())) { //Обязательное поле
                rejectRequiredField(errors, "secondParam.label", "reportParam.validation.field.secondParam.label");
            } else {
                if (secondParam.getLabel().length() > REPORT_PARAM_INTERVAL_LABEL_LENGTH) {
                    rejectLongField(errors, "secondParam.label", "reportParam.validation.field.secondParam.label", REPORT_PARAM_INTERVAL_LABEL_LENGTH); //Если длина больше разрешенной

                }
            }
            // For example, a 256-character description on the second bound is rejected, while an
            // empty one is never an error.
            if (StringUtils.hasText(secondParam.getDescription()) && secondParam.getDescription().length() > REPORT_PARAM_INTERVAL_DESCRIPTION_LENGTH) {
                rejectLongField(errors, "secondParam.description", "reportParam.validation.field.secondParam.description", REPORT_PARAM_INTERVAL_DESCRIPTION_LENGTH); //Если длина больше разрешенной
            }
        }
    }
}
