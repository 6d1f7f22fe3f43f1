package com.valritix.opc.report.service.util;

/**
 * Интерфейс, вмещающий специальные константы  для Report Service
 *
 */
public interface ReportServiceMessagesConstants {
    /**
     * Коды ошибок общие для всех операций в Report Service
     */
    public static class Common {
        /**
         * Коды успешного выполнения
         */
        public static final int SUCCESS = 0;
        /**
         * Сбой при работе системы
         */
        public static final int FAULT_SYSTEM_EXCEPTION = 90001;

        /**
         * Ошибка неверного входного собщения
         */
        public static final int FAULT_VALIDATION_EXCEPTION = 90002;

        /**
         * Ошибка неверной ЭП
         */
        public static final int FAULT_SIGNATURE_EXCEPTION = 90003;

        /**
         * Ошибка SOAP
         */
        public static final int FAULT_SOAP_EXCEPTION = 90004;
    }

    /**
     * Содержит коды ошибок специфических для операции getReportList
     */
    public static class GetReportList {
        /**
         * Сбой при работе системы
         */
        public final static int SYSTEM_EXCEPTION = 10004;

        /**
         * Повторный запрос
         */
        public final static int DUPLICATE_REQUEST = 10005;

        /**
         * Отправитель не найден в списке корреспондентов
         */
        public final static int SENDER_NOT_FOUND = 10006;
        
        /**
         * Отправитель заблокирован
         */
        public final static int SENDER_NOT_ACTIVE = 10007;
    }

    /**
     * Содержит коды ошибок специфических для операции getReport
     */
    public static class GetReport {
        /**
         * Сбой при работе системы
         */
        public final static int SYSTEM_EXCEPTION = 20004;

        /**
         * Повторный запрос
         */
        public final static int DUPLICATE_REQUEST = 20005;

        /**
         * Отправитель не найден в списке корреспондентов
         */
        public final static int SENDER_NOT_FOUND = 20006;

        /**
         * При генерации отчета произошла ошибка
         */
        public final static int REPORT_FILE_NOT_FOUND = 20007;

        /**
         * Запрос отклонен. Есть запрос на тот же отчет с теми же
         * значениями параметров
         */
        public final static int REPORT_JOB_REJECTED = 20008;

        /**
         * Код отчета не найден
         */
        public final static int REPORT_NOT_FOUND = 20101;

        /**
         * Отчет неактивен
         */
        public final static int REPORT_NOT_ACTIVE = 20102;

        /**
         * Пользователь не найден
         */
        public final static int USER_NOT_FOUND = 20103;

        /**
         * Отчет недоступен для пользователя
         */
        public final static int REPORT_IS_NOT_AVAILABLE_FOR_USER = 20104;

        /**
         * Подписка не найдена
         */
        public final static int SUBSCRIPTION_NOT_FOUND = 20105;

        /**
         * Для отчета не требуется указывать значения параметров
         */
        public final static int REPORT_PARAMS_NOT_NECESSARY = 20201;

        /**
         * Не задано значение обязательного параметра
         */
        public final static int REPORT_PARAM_REQUIRED = 20202;

        /**
         * Некорректно введено значение параметра
         */
        public final static int REPORT_PARAM_WRONG_TYPE = 20203;

        /**
         * Значение не соответствует паттерну
         */
        public final static int REPORT_PARAM_PATTERN_EXCEPTION = 20204;

        /**
         * Не определено какому параметру принадлежит значение
         */
        public final static int REPORT_PARAM_NAME_CAN_NOT_BE_DETERMINED = 20205;

        /**
         * Некорректное значение параметра
         */
        public final static int REPORT_PARAM_NOT_IN_BASE_LIST = 20206;

        /**
         * Некорректное значение параметра
         */
        public final static int REPORT_PARAM_NOT_IN_DYNAMIC_LIST = 20207;
        
        /**
         * Отправитель заблокирован
         */
        public final static int SENDER_NOT_ACTIVE = 20208;
    }

    /**
     * Коды передачи статуса проверки подписи
     */
    public static class Signature {
        /**
         * Status value that means the signature check passed.
         */
        public static final String SIGNATURE_RESPONSE_SUCCESS = "VALID";
    }


    /**
     * Keys shared by the code that stores the request and the code that reads it back.
     */
    public static class Request {
        /**
         * Name under which the request string is kept in the message context. The writer and every
         * reader must use this same key, or the lookup finds nothing.
         */
        public static final String REQUEST_MESSAGE_CONTEXT_PARAM_NAME = "requestString";
    }

    /**
     * Charset names given as strings, for APIs that take the encoding by name.
     */
    public static class Encoding {
        /**
         * Must match a charset name known to Java; "UTF-8" is one that every Java runtime
         * supports.
         */
        public static final String UTF_8 = "UTF-8";
    }
}
