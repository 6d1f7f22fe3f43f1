/*
 * Gives the validators shared ways to record a field error under a fixed generic message code.
 * Most helpers first resolve the field's display label from the injected MessageSource in the
 * current locale and pass it as the first message argument, followed by any limit or format;
 * rejectRequiredFieldNoMessageResolve passes its text unresolved. Every helper sets an empty
 * default message.
 */
package com.valritix.opc.ui.web.validators;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.validation.Errors;

public class ValidatorBase {

    /**
     * Field-injected, so a subclass works only as a Spring-managed bean.
     */
    @Autowired
    private MessageSource messages;

    /**
     * Resolves the code with no arguments in the locale bound to the current thread by
     * LocaleContextHolder.
     */
    protected String getMessage(String code) {
        return messages.getMessage(code, null, LocaleContextHolder.getLocale());
    }

    protected void rejectRequiredField(Errors errors, String field, String code) {
        errors.rejectValue(field, "validation.field.required", new Object[]{getMessage(code)}, "");
    }

    /**
     * The le and ge helpers pass the bound as a string second argument after the resolved label.
     */
    protected void rejectLeField(Errors errors, String field, String code, String value) {
        errors.rejectValue(field, "validation.field.range.le", new Object[]{getMessage(code), value}, "");
    }

    protected void rejectGeField(Errors errors, String field, String code, String value) {
        errors.rejectValue(field, "validation.field.range.ge", new Object[]{getMessage(code), value}, "");
    }

    protected void rejectNotInListField(Errors errors, String field, String code, String value) {
        errors.rejectValue(field, "validation.field.not.in.list", new Object[]{getMessage(code), value}, "");
    }

    /**
     * Here code is readable label text, such as a report parameter's label, and is passed straight
     * through as the argument.
     */
    protected void rejectRequiredFieldNoMessageResolve(Errors errors, String field, String code) {
        errors.rejectValue(field, "validation.field.required", new Object[]{code}, "");
    }

    /**
     * Example: rejectLongField(errors, "code", "systemProperty.validation.field.code", 255)
     * records validation.field.tooLong with the resolved label and 255 as arguments.
     */
    protected void rejectLongField(Errors errors, String field, String code, int length) {
        errors.rejectValue(field, "validation.field.tooLong", new Object[]{getMessage(code), length}, "");
    }

    protected void rejectShortField(Errors errors, String field, String code, int length) {
        errors.rejectValue(field, "validation.field.tooShort", new Object[]{getMessage(code), length}, "");
    }

    protected void rejectStrictDigitsField(Errors errors, String field, String code, int length) {
        errors.rejectValue(field, "validation.field.strictDigits", new Object[]{getMessage(code), length}, "");
    }

    /**
     * Both bounds follow the label, minimum first, as the second and third message arguments.
     */
    protected void rejectFloatDigitsField(Errors errors, String field, String code, int minLength, int maxLength) {
        errors.rejectValue(field, "validation.field.floatDigits", new Object[]{getMessage(code), minLength, maxLength}, "");
    }

    protected void rejectWrongFormatField(Errors errors, String field, String code, String format) {
        errors.rejectValue(field, "validation.field.wrongFormat", new Object[]{getMessage(code), format}, "");
    }

    /**
     * Without a format argument this overload uses the simple message code, with only the label as
     * argument.
     */
    protected void rejectWrongFormatField(Errors errors, String field, String code) {
        errors.rejectValue(field, "validation.field.wrongFormat.simple", new Object[]{getMessage(code)}, "");
    }

    protected void rejectOnlyDigitField(Errors errors, String field, String code) {
        errors.rejectValue(field, "validation.field.onlyDigits", new Object[]{getMessage(code)}, "");
    }

}
