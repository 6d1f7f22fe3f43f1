/*
 * Checks a password's strength and records at most one error on the given field. The length is
 * checked first, then the presence of a digit, a lowercase letter and an uppercase letter.
 */
package com.valritix.opc.ui.web.validators;

import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;

@Component
public class PasswordValidator {

    private static final int MINIMUM_PASSWORD_LENGTH = 8;

    public void validate(String password, Errors errors, String fieldName) {
        if (password.length() < MINIMUM_PASSWORD_LENGTH) {
            errors.rejectValue(fieldName, "error.password.length", new Object [] {MINIMUM_PASSWORD_LENGTH}, "");
        } else if (!password.matches("^.*[0-9].*$") ||          // цифра
                   !password.matches("^.*[a-z].*$") ||          // строчная буква
                   !password.matches("^.*[A-Z].*$")) {          // заглавная буква
            // The letter classes are ASCII ranges. For example, "abcdefgh" passes the length check
            // but fails here because it has no digit and no uppercase letter.
            errors.rejectValue(fieldName, "error.password.pattern");
        }
    }
}
