/*
 * Validates a password change: the old, new and repeated passwords are required, and the new one
 * must pass PasswordValidator. Only a new password without complexity errors is compared with its
 * repetition.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.ui.model.UiPasswordChange;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiPasswordChangeValidator extends ValidatorBase implements Validator {

    @Autowired
    private PasswordValidator passwordValidator;
    
    @Override
    public boolean supports(Class<?> clazz) {
        return UiPasswordChange.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiPasswordChange passwordChange = (UiPasswordChange) target;
        if (!StringUtils.hasText(passwordChange.getOldPassword())) { //Обязательное поле
            rejectRequiredField(errors, "oldPassword", "passwordChange.validation.oldPassword");
        }
        
        if (!StringUtils.hasText(passwordChange.getNewPassword())) { //Обязательное поле
            rejectRequiredField(errors, "newPassword", "passwordChange.validation.newPassword");
        } else {
            passwordValidator.validate(passwordChange.getNewPassword(), errors, "newPassword"); //Проверка пароля на сложность
            // Only errors on newPassword are checked here, so a weak password is not also reported
            // as a mismatch.
            if (!errors.hasFieldErrors("newPassword")) {
                if (!passwordChange.getNewPassword().equals(passwordChange.getNewPasswordCheck())) { //Значения в 2-х полях должны совпадать
                    // A mismatch is recorded on both fields, so each of them carries the error.
                    errors.rejectValue("newPassword", "passwordChange.validation.newPasswordCheck.notEqual");
                    errors.rejectValue("newPasswordCheck", "passwordChange.validation.newPasswordCheck.notEqual");
                }
            }
        }        
        
        if (!StringUtils.hasText(passwordChange.getNewPasswordCheck())) {
            // The required error is skipped when newPasswordCheck already holds the mismatch
            // error. For example, new password "Abcdefg1" with an empty repetition gets only the
            // mismatch.
            if (!errors.hasFieldErrors("newPasswordCheck")) {
                rejectRequiredField(errors, "newPasswordCheck", "passwordChange.validation.newPasswordCheck");
            }
        }
    }    
    
}
