/*
 * Validates an export task's start and end dates. Both are required dd.MM.yyyy strings with at
 * most four year digits, the start must not be after the end, and the end must not be after the
 * last export date from the period settings. A format error on either field stops validation
 * before any parsing or service call.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.dbaccess.model.RnpPeriodSettings;
import com.valritix.opc.ui.model.ExportTask;
import com.valritix.opc.ui.service.PeriodSettingService;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiExportTaskValidator extends ValidatorBase implements Validator {
	

	@Autowired
	private PeriodSettingService periodSettingService;

	public boolean supports(Class<?> clazz) {
		return ExportTask.class.equals(clazz);
	}

	@Override
	public void validate(Object o, Errors errors) {
		ExportTask exportTask = (ExportTask) o;
		String startDate = exportTask.getStartDate();
		if (StringUtils.isBlank(startDate)) {
			rejectRequiredField(errors, "startDate", "opc.page.exportTasks.label.startDate.field");
		} else if(org.springframework.util.StringUtils.hasText(startDate) && (!DateUtils.isDateMatchPattern(startDate, "dd.MM.yyyy") || !isValidYear(startDate))) {
			errors.rejectValue("startDate", "exportTasks.validation.incorrect.startDate", new Object[]{"dd.MM.yyyy"}, "");
		}

		String endDate = exportTask.getEndDate();
		if (StringUtils.isBlank(endDate)) {
			rejectRequiredField(errors, "endDate", "opc.page.exportTasks.label.endDate.field");
		} else if(org.springframework.util.StringUtils.hasText(endDate) && (!DateUtils.isDateMatchPattern(endDate, "dd.MM.yyyy") || !isValidYear(endDate))) {
			errors.rejectValue("endDate", "exportTasks.validation.incorrect.endDate", new Object[]{"dd.MM.yyyy"}, "");
		}
		
		// The parsing below relies on both strings having passed the format checks. Any error
		// already in Errors ends validation here.
		if(errors.hasErrors()){
			return;
		}
		
		Date startDateDate= DateUtils.silentParse(startDate, "dd.MM.yyyy");
		Date endDateDate= DateUtils.enforceTime(DateUtils.silentParse(endDate, "dd.MM.yyyy"));
		
		//проверка даты начала и конца
		if(startDateDate.after(endDateDate)){
			// After a start-after-end error the settings lookup is skipped, so the end date gets
			// at most one error.
			errors.rejectValue("endDate", "exportTasks.validation.incorrect.endDate.less");
			return;
		}
		
		//дата конца не должна быть позже даты последнего экспорта
		RnpPeriodSettings settings = periodSettingService.get();
		if(endDateDate.after(settings.getLastExportDate())){
			errors.rejectValue("endDate", "exportTasks.validation.incorrect.endDate.less.led");
		}
	}
	
	/**
	 * The whole string must be digits, dot, digits, dot, digits, and the group captures the year.
	 */
	private static final Pattern DATE_SPLIT_PATTERN = Pattern.compile("\\d+\\.\\d+\\.(\\d+)");
    
    private boolean isValidYear(String date) {
        Matcher matcher = DATE_SPLIT_PATTERN.matcher(date);
        if (matcher.matches()) {
            String year = matcher.group(1);
            // For example, "01.02.2024" passes and "01.02.20245" fails.
            if (year.length() > 4) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
