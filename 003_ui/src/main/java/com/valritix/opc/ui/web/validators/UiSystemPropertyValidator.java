/*
 * Validates a SystemProperties object through Spring's Validator contract: code, description and
 * value must each hold non-whitespace text and stay within a length cap. Rejections go through the
 * base-class helpers, which resolve each field's display label from a message key and pass it,
 * with the limit, as message arguments.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.dbaccess.model.SystemProperties;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiSystemPropertyValidator extends ValidatorBase implements Validator {

    private final static int CODE_LENGTH = 255;
    private final static int NAME_LENGTH = 255;
    private final static int VALUE_LENGTH = 500;

    @Override
    public boolean supports(Class<?> clazz) {
        return SystemProperties.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        SystemProperties systemProperties = (SystemProperties) target;
        // Length is checked only in the else branch, so a blank field gets one required error, not
        // two; a 256-character code fails against the cap of 255, while 255 characters pass.
        if (!StringUtils.hasText(systemProperties.getCode())) {
            rejectRequiredField(errors, "code", "systemProperty.validation.field.code");
        } else {
            if (systemProperties.getCode().length() > CODE_LENGTH) {
                rejectLongField(errors, "code", "systemProperty.validation.field.code", CODE_LENGTH);
            }
        }
        if (!StringUtils.hasText(systemProperties.getDescription())) {
            // The description is labelled with the name key and capped by NAME_LENGTH.
            rejectRequiredField(errors, "description", "systemProperty.validation.field.name");
        } else {
            if (systemProperties.getDescription().length() > NAME_LENGTH) {
                rejectLongField(errors, "description", "systemProperty.validation.field.name", NAME_LENGTH);
            }
        }
        if (!StringUtils.hasText(systemProperties.getValue())) {
            rejectRequiredField(errors, "value", "systemProperty.validation.field.value");
        } else {
            if (systemProperties.getValue().length() > VALUE_LENGTH) {
                rejectLongField(errors, "value", "systemProperty.validation.field.value", VALUE_LENGTH);
            }
        }
    }
}
