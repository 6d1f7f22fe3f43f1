/*
 * Requires an uploaded report file on a UiReport and rejects one whose original file name is
 * longer than 50 characters.
 */
package com.valritix.opc.ui.web.validators;

import com.valritix.opc.ui.model.report.UiReport;

import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;
import org.springframework.web.multipart.MultipartFile;

/**
 * Для представления {@link UiReport}
 */
@Component
public class UiReportProcessingValidator extends ValidatorBase implements Validator {

    private static final int REPORT_NAME_LENGTH = 50;

    @Override
    public boolean supports(Class<?> clazz) {
        return UiReport.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {

        UiReport report = (UiReport) target;
        MultipartFile reportFile = report.getReportFile();
        // A null file and an empty upload are treated the same way. The return keeps the name
        // check from running on a missing file.
        if (reportFile == null || reportFile.isEmpty()) {
            errors.rejectValue("reportFile", "report.validation.reportFile.required");
            return;
        } else {
            // The limit applies to the file name exactly as the client sent it. For example, a
            // 51-character name is rejected.
            if (reportFile.getOriginalFilename().length() > REPORT_NAME_LENGTH) {
                errors.rejectValue("reportFile", "report.validation.reportFile.name.long");
            }
        }
    }
}
