/*
 * Checks that the delay and interval of a PeriodSetting are positive whole numbers that fit in an
 * int, recording at most one error per field. Both fields go through the same chain: blank,
 * non-digit, too large, then not positive.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.ui.model.period.PeriodSetting;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class PeriodSettingValidator extends ValidatorBase implements Validator {
    
    @Override
    public boolean supports(Class<?> clazz) {
        return PeriodSetting.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        PeriodSetting periodSetting = (PeriodSetting) target;
        String delay = periodSetting.getDelay();
        if (!StringUtils.hasText(delay)) {
            rejectRequiredField(errors, "delay", "opc.page.editPeriodSetting.label.delay.field");
        } else if (!NumberUtils.isDigits(delay)) {
            rejectOnlyDigitField(errors, "delay", "opc.page.editPeriodSetting.label.delay.field");
        } else if (NumberUtils.toInt(delay, -1) < 0) {
            // only digits, yet too large for an int
            rejectGeField(errors, "delay", "opc.page.editPeriodSetting.label.delay.field", String.valueOf(Integer.MAX_VALUE + 1L));
        } else if (Integer.parseInt(delay) <= 0) {
            // Digit-only strings are never negative, so only zero reaches this branch. For
            // example, "0" is rejected with bound 0 while "1" passes.
            rejectLeField(errors, "delay", "opc.page.editPeriodSetting.label.delay.field", "0");
        }
        
        // The interval goes through the same chain independently, so both fields can carry errors
        // at once.
        String interval = periodSetting.getInterval();
        if (!StringUtils.hasText(interval)) {
            rejectRequiredField(errors, "interval", "opc.page.editPeriodSetting.label.interval.field");
        } else if (!NumberUtils.isDigits(interval)) {
            rejectOnlyDigitField(errors, "interval", "opc.page.editPeriodSetting.label.interval.field");
        } else if (NumberUtils.toInt(interval, -1) < 0) {
            // only digits, yet too large for an int
            rejectGeField(errors, "interval", "opc.page.editPeriodSetting.label.interval.field", String.valueOf(Integer.MAX_VALUE + 1L));
        } else if (Integer.parseInt(interval) <= 0) {
            rejectLeField(errors, "interval", "opc.page.editPeriodSetting.label.interval.field", "0");
        }
        
    }

}
