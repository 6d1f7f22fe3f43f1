/*
 * Turns a stored error record's numeric code and text into the service's fault, result and
 * exception types. The code is written as a decimal string and the text is copied unchanged.
 * createFault builds a FaultType whose name also becomes the fault message. createResponseType
 * builds a ResultType, and createException wraps that ResultType in a ReportServiceException. The
 * methods keep no state between calls.
 */
package com.valritix.opc.report.service.util;

import com.valritix.opc.dbaccess.model.report.RpRepErrors;
import com.valritix.opc.report.service.exception.ReportServiceException;
import com.valritix.schemas.report.service.common.v1.FaultType;
import com.valritix.schemas.report.service.types.v1.ResultType;
import com.valritix.schemas.report.service.v1.FaultResponse;

import org.springframework.stereotype.Component;

/**
 * Класс предназначен для формирования сообщений об ошибках из записей в БД
 *
 */
@Component
public class RpRepErrorsUtil {

    /**
     * The fault message is read back from the FaultType just built, so the message and the error
     * name are the same record text.
     */
    public FaultResponse createFault(RpRepErrors rpRepError) {
        FaultType error = createError(rpRepError);
        return new FaultResponse(error.getErrorName(),error);
    }

    private FaultType createError(RpRepErrors rpRepError) {
        FaultType error = new FaultType();
        error.setErrorCode(String.valueOf(rpRepError.getCode()));
        error.setErrorName(rpRepError.getText());
        return error;
    }

    /**
     * Конвертирование из {@link com.valritix.opc.dbaccess.model.report.RpRepErrors} в {@link com.valritix.schemas.report.service.types.v1.ResultType}
     *
     * @param rpRepError Объект {@link com.valritix.opc.dbaccess.model.report.RpRepErrors} содержащий ошибку
     * @return {@link com.valritix.schemas.report.service.types.v1.ResultType}
     */
    public ResultType createResponseType(RpRepErrors rpRepError) {
        // For a record with code 20101, the result code becomes the string "20101".
        ResultType result = new ResultType();
        result.setCode(String.valueOf(rpRepError.getCode()));
        result.setText(rpRepError.getText());
        return result;
    }


    /**
     * Lets callers throw the error with the same code and text that createResponseType produces.
     */
    public ReportServiceException createException(RpRepErrors rpRepError) {
        return new ReportServiceException(createResponseType(rpRepError));
    }

}
