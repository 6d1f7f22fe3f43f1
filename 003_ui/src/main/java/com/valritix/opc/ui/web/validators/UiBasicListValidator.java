/*
 * Validates a UiBasicList's name, which must contain non-whitespace text and be at most MAX_LENGTH
 * characters long. At most one error is recorded.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.ui.model.basiclists.UiBasicList;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiBasicListValidator extends ValidatorBase implements Validator {
	
	/**
	 * This is the longest name accepted: 500 characters pass and 501 are rejected. The limit is
	 * also handed to rejectLongField.
	 */
	public static final int MAX_LENGTH = 500;	
	
	@Override
	public boolean supports(Class<?> clazz) {
        return UiBasicList.class.isAssignableFrom(clazz);
    }

    @Override
	public void validate(Object target, Errors errors) {
		UiBasicList basicList = (UiBasicList)target;
		if (!StringUtils.hasText(basicList.getName())) { //Проверка поля Наименование на заполненность			
			rejectRequiredField(errors, "name", "basicList.validation.field.name");
		} else if (basicList.getName().length() > MAX_LENGTH) { //Проверка на длинну поля Наименование
			rejectLongField(errors, "name", "basicList.validation.field.name", MAX_LENGTH);
		}							
	}		
}
