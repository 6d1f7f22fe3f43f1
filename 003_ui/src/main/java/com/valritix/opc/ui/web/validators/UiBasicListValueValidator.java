/*
 * Validates the name and code of a UiBasicListValue, each of which is required and limited in
 * length. The two fields are checked independently, so both can be rejected in one pass.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.ui.model.basiclists.UiBasicListValue;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiBasicListValueValidator extends ValidatorBase implements Validator {
	
	/**
	 * A name may be up to 1000 characters and a code up to 255. Lengths are counted on the
	 * untrimmed value.
	 */
	public static final int NAME_MAX_LENGTH = 1000;
	public static final int CODE_MAX_LENGTH = 255;
	
	@Override
	public boolean supports(Class<?> clazz) {
        return UiBasicListValue.class.isAssignableFrom(clazz);
    }
	
	@Override
	public void validate(Object target, Errors errors) {
		UiBasicListValue basicListValue = (UiBasicListValue)target;
		if (!StringUtils.hasText(basicListValue.getName())) { //Проверка поля Наименование на заполненность			
			rejectRequiredField(errors, "name", "basicListValue.validation.field.name");
		} else if (basicListValue.getName().length() > NAME_MAX_LENGTH) { //Проверка на длинну поля Наименование
			rejectLongField(errors, "name", "basicListValue.validation.field.name", NAME_MAX_LENGTH);
		}		
		// A blank code is reported as required and skips the length check, the same as for the
		// name.
		if (!StringUtils.hasText(basicListValue.getCode())) { //Проверка поля Код на заполненность			
			rejectRequiredField(errors, "code", "basicListValue.validation.field.code");
		}else if (basicListValue.getCode().length() > CODE_MAX_LENGTH) { //Проверка на длинну поля Код
			rejectLongField(errors, "code", "basicListValue.validation.field.code", CODE_MAX_LENGTH);
		}		
	}	
}
