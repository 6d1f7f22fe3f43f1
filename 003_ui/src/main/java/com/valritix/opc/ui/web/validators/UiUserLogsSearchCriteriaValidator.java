/*
 * Checks the two optional date bounds of a user-log search form. A blank bound is skipped; a
 * filled one must pass DateUtils' dd.MM.yyyy match and have a year of at most four digits, or a
 * field error is recorded with the expected pattern as its message argument.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.ui.model.userlogs.UiUserLogsSearchCriteria;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiUserLogsSearchCriteriaValidator extends ValidatorBase implements Validator {

    /**
     * Group 1 captures the digits after the second dot; matches() needs the whole string to fit,
     * so trailing text fails.
     */
    private static final Pattern DATE_SPLIT_PATTERN = Pattern.compile("\\d+\\.\\d+\\.(\\d+)");

    @Override
    public boolean supports(Class<?> clazz) {
        return UiUserLogsSearchCriteria.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiUserLogsSearchCriteria uiCriteria = (UiUserLogsSearchCriteria) target;
        if (StringUtils.hasText(uiCriteria.getDateFrom())) {
            // The year check is an extra condition on top of the pattern match; failing either one
            // rejects the field once.
            if (!DateUtils.isDateMatchPattern(uiCriteria.getDateFrom(), "dd.MM.yyyy") ||
                    !isValidYear(uiCriteria.getDateFrom())) {
                errors.rejectValue("dateFrom", "searchUserLogs.validation.incorrect.dateFrom", new Object[]{ "dd.MM.yyyy" }, "");
            }
        }
        if (StringUtils.hasText(uiCriteria.getDateTo())) {
            if (!DateUtils.isDateMatchPattern(uiCriteria.getDateTo(), "dd.MM.yyyy") ||
                    !isValidYear(uiCriteria.getDateTo())) {
                errors.rejectValue("dateTo", "searchUserLogs.validation.incorrect.dateTo", new Object[]{ "dd.MM.yyyy" }, "");
            }
        }
    }

    /**
     * Example: "01.02.2024" gives year "2024" and true, "01.02.20245" gives "20245" and false, and
     * any value not shaped digits.digits.digits is also false.
     */
    private boolean isValidYear(String date) {
        Matcher matcher = DATE_SPLIT_PATTERN.matcher(date);
        if (matcher.matches()) {
            String year = matcher.group(1);
            if (year.length() <= 4) {
                return true;
            }
        }
        return false;
    }
}
