/*
 * Validates a UiUser form: login, role, first name and last name are required, second name is
 * optional, and the password is required and checked only while checkPassword is true. Each
 * field's presence is tested before its format, so a field gets at most one error from this class.
 * Password format rules are delegated to the field-injected PasswordValidator, which Spring fills
 * only when it manages the instance.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.ui.model.user.UiUser;
import com.valritix.opc.ui.security.Roles;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class UiUserValidator implements Validator {

    private static final int MIN_LOGIN_LENGTH = 3;
    private static final int MAX_LOGIN_LENGTH = 144;
    /**
     * The star also allows an empty string, but blank logins never reach it because presence is
     * checked first; matches() tests the whole login.
     */
    private static final String LOGIN_REGEX = "[a-zA-Z0-9_]*";

    private static final int NAME_LENGTH = 200;

    @Autowired
    private PasswordValidator passwordValidator;

    /**
     * Defaults to true; the boolean constructor lets a caller skip the password checks entirely.
     */
    private boolean checkPassword = true;

    public UiUserValidator() {
    }

    public UiUserValidator(boolean checkPassword) {
        this.checkPassword = checkPassword;
    }

    @Override
    public boolean supports(Class<?> clazz) {
        return UiUser.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiUser user = (UiUser) target;
        if (!StringUtils.hasText(user.getLogin())) {
            errors.rejectValue("login", "user.validation.login.required");
        } else {
            // Bounds are inclusive: a 2-character login is rejected with arguments 3 and 144, and
            // a 3-character one goes on to the character check.
            if (user.getLogin().length() < MIN_LOGIN_LENGTH || user.getLogin().length() > MAX_LOGIN_LENGTH) {
                errors.rejectValue("login", "user.validation.login.length", new Object[]{ MIN_LOGIN_LENGTH, MAX_LOGIN_LENGTH}, "");
            } else {
                if (!user.getLogin().matches(LOGIN_REGEX)) {
                    errors.rejectValue("login", "user.validation.login.incorrect");
                }
            }
        }
        if (checkPassword) {
            if (!StringUtils.hasText(user.getPassword())) {
                errors.rejectValue("password", "user.validation.password.required");
            } else {
                passwordValidator.validate(user.getPassword(), errors, "password");
            }
        }
        if (!StringUtils.hasText(user.getRole())) {
            errors.rejectValue("role", "user.validation.role.required");
        } else {
            try {
                // valueOf throws for any name that is not exactly a Roles constant, including a
                // different letter case; the exception is turned into a field error.
                Roles.valueOf(user.getRole());
            } catch (Exception e) {
                errors.rejectValue("role", "user.validation.role.incorrect");
            }
        }
        if (!StringUtils.hasText(user.getFirstName())) {
            errors.rejectValue("firstName", "user.validation.firstName.required");
        } else {
            if (user.getFirstName().length() > NAME_LENGTH) {
                errors.rejectValue("firstName", "user.validation.firstName.long", new Object[]{ NAME_LENGTH }, "");
            }
        }
        if (!StringUtils.hasText(user.getLastName())) {
            errors.rejectValue("lastName", "user.validation.lastName.required");
        } else {
            if (user.getLastName().length() > NAME_LENGTH) {
                errors.rejectValue("lastName", "user.validation.lastName.long", new Object[]{ NAME_LENGTH }, "");
            }
        }
        // Second name is optional, so only its length is checked, and only when it has text.
        if (StringUtils.hasText(user.getSecondName())) {
            if (user.getSecondName().length() > NAME_LENGTH) {
                errors.rejectValue("secondName", "user.validation.secondName.long", new Object[]{ NAME_LENGTH }, "");
            }
        }
    }
}
