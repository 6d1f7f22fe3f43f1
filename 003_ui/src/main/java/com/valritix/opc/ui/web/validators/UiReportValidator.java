/*
 * Validates a report form: the name is required and limited in length, and the description is
 * limited in length. An uploaded file is required unless the report has a guid with text. A
 * supplied file must be no larger than MAX_SIZE and must have the extension jasper.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.ui.model.report.UiReport;

import org.apache.commons.io.FilenameUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;
import org.springframework.web.multipart.MultipartFile;

/**
 * Для представления {@link UiReport}
 */
@Component
public class UiReportValidator extends ValidatorBase implements Validator {

    private static final int REPORT_NAME_LENGTH = 255;
    private static final int REPORT_DESCRIPTION_LENGTH = 500;
    /**
     * This is 30 MiB, or 31457280 bytes. The error message receives 30, the size in megabytes.
     */
    private static final Integer MAX_SIZE = 30 * 1024 * 1024;

    @Override
    public boolean supports(Class<?> clazz) {
        return UiReport.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {

        UiReport report = (UiReport) target;
        if (!StringUtils.hasText(report.getName())) { //Обязательное поле
            rejectRequiredField(errors, "name", "report.validation.field.name");
        } else {
            if (report.getName().length() > REPORT_NAME_LENGTH) {
                rejectLongField(errors, "name", "report.validation.field.name", REPORT_NAME_LENGTH); //Если длина больше разрешенной

            }
        }

        // The description is optional, so empty text is never an error.
        if (StringUtils.hasText(report.getDescription()) && report.getDescription().length() > REPORT_DESCRIPTION_LENGTH) {
            rejectLongField(errors, "description", "report.validation.field.description", REPORT_DESCRIPTION_LENGTH); //Если длина больше разрешенной
        }

        MultipartFile reportFile = report.getReportFile();
        // With a guid the file may be left out, and in that case no file checks run.
        if (!StringUtils.hasText(report.getGuid()) && (reportFile == null || reportFile.isEmpty())) {
            errors.rejectValue("reportFile", "report.validation.reportFile.required");
            return;
        }
        if (reportFile != null && !reportFile.isEmpty()){
        	 if (reportFile.getSize() > MAX_SIZE) {
        		 errors.rejectValue("reportFile", "report.validation.reportFile.max.size.error", new Object[]{MAX_SIZE/(1024*1024)}, "");
        		 // An oversized file gets only the size error, and its extension is not checked.
        		 return;
        	 }
             String extension = FilenameUtils.getExtension(reportFile.getOriginalFilename());
             // The comparison is exact, so "report.JASPER" or a name with no extension is
             // rejected.
             if(!"jasper".equals(extension)){
            	 errors.rejectValue("reportFile", "report.validation.reportFile.wrong.format");
             }
        }
    }
}
