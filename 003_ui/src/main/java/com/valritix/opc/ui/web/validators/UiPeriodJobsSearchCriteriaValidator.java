/*
 * Checks the optional dateFrom and dateTo filters of a period jobs search. A value with text must
 * match dd.MM.yyyy and have a year of at most four digits, while blank values are accepted. Each
 * field gets at most one error, and the two dates are not compared with each other.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.ui.model.period.UiPeriodJobsSearchCriteria;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiPeriodJobsSearchCriteriaValidator extends ValidatorBase implements Validator {

    @Override
    public boolean supports(Class<?> clazz) {
        return UiPeriodJobsSearchCriteria.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiPeriodJobsSearchCriteria uiCriteria = (UiPeriodJobsSearchCriteria) target;
        // Blank or null values skip all checks, which makes the filter optional.
        if (StringUtils.hasText(uiCriteria.getDateFrom())) {
            if (!DateUtils.isDateMatchPattern(uiCriteria.getDateFrom(), "dd.MM.yyyy") || !isValidYear(uiCriteria.getDateFrom())) {
                errors.rejectValue("dateFrom", "searchUserLogs.validation.incorrect.dateFrom", new Object[]{"dd.MM.yyyy"}, "");
            }
        }
        if (StringUtils.hasText(uiCriteria.getDateTo())) {
            if (!DateUtils.isDateMatchPattern(uiCriteria.getDateTo(), "dd.MM.yyyy") || !isValidYear(uiCriteria.getDateTo())) {
                errors.rejectValue("dateTo", "searchUserLogs.validation.incorrect.dateTo", new Object[]{"dd.MM.yyyy"}, "");
            }
        }
    }

    /**
     * The whole string must be digits, dot, digits, dot, digits, and the group holds the year.
     */
    private static final Pattern DATE_SPLIT_PATTERN = Pattern.compile("\\d+\\.\\d+\\.(\\d+)");

    private boolean isValidYear(String date) {
        Matcher matcher = DATE_SPLIT_PATTERN.matcher(date);
        if (matcher.matches()) {
            String year = matcher.group(1);
            // Years longer than four digits are rejected: "31.12.10000" fails and "31.12.999"
            // passes this check.
            if (year.length() > 4) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
