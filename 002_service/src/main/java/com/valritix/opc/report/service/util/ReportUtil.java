/*
 * Validates a report request against the stored report definition, turns the caller's typed
 * parameters into a name-to-value map for Jasper, and records a processing row for the run.
 * doReport is the entry point: it loads the report and checks it is active, hands the parameters
 * to fillParams, resolves the user and the optional subscription, saves the processing entity, and
 * confirms the report template exists on the classpath. getResponseURL and getFilePath build the
 * public link and the local output path from the same random file name, so both point at one
 * generated file. Error exceptions and interval defaults are built once in init and shared by
 * every call.
 */
package com.valritix.opc.report.service.util;

import com.valritix.opc.common.util.DateUtils;
import com.valritix.opc.dbaccess.dao.OpcBasicListValuesDao;
import com.valritix.opc.dbaccess.dao.SystemPropertiesDao;
import com.valritix.opc.dbaccess.dao.UsersDao;
import com.valritix.opc.dbaccess.dao.report.ReportDynamicListDao;
import com.valritix.opc.dbaccess.dao.report.RpProcessingsDao;
import com.valritix.opc.dbaccess.dao.report.RpSubscriptionsDao;
import com.valritix.opc.dbaccess.model.OpcBasicListValues;
import com.valritix.opc.dbaccess.model.OpcBasicListValuesId;
import com.valritix.opc.dbaccess.model.OpcBasicLists;
import com.valritix.opc.dbaccess.model.OpcDynamicLists;
import com.valritix.opc.dbaccess.model.Users;
import com.valritix.opc.dbaccess.model.report.RpProcessings;
import com.valritix.opc.dbaccess.model.report.RpRepParameters;
import com.valritix.opc.dbaccess.model.report.RpReports;
import com.valritix.opc.dbaccess.model.report.RpRequests;
import com.valritix.opc.dbaccess.model.report.RpRprInterval;
import com.valritix.opc.dbaccess.model.report.RpRprTypes;
import com.valritix.opc.dbaccess.model.report.RpSubscriptions;
import com.valritix.opc.report.service.exception.ReportServiceException;
import com.valritix.opc.report.service.operation.BaseOperation;
import com.valritix.opc.report.service.operation.GetReportOperation;
import com.valritix.opc.report.service.util.ReportServiceMessagesConstants.GetReport;
import com.valritix.schemas.report.service.types.v1.ArrayNumberType;
import com.valritix.schemas.report.service.types.v1.ArraySrtingType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.IntervalDateType;
import com.valritix.schemas.report.service.types.v1.IntervalNumberType;
import com.valritix.schemas.report.service.types.v1.ParameterValueType;
import com.valritix.schemas.report.service.types.v1.ReportFormat;
import com.valritix.schemas.report.service.types.v1.ReportParameterListType;
import com.valritix.schemas.report.service.types.v1.ReportParameterType;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.io.IOUtil;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Spring singleton; within this class its private fields are written only in init, so concurrent
 * requests share the same exception instances, defaults and class loader.
 */
@Component
public class ReportUtil extends BaseOperation {

    private static final Logger logger = LoggerFactory.getLogger(GetReportOperation.class);

	@Autowired
	private SystemPropertiesDao systemPropertiesDao;
	@Autowired
	private RpProcessingsDao rpProcessingsDao;
	@Autowired
	private UsersDao usersDao;
	@Autowired
	private OpcBasicListValuesDao opcBasicListValuesDao;
	@Autowired
	private ReportDynamicListDao reportDynamicListDao;
	@Autowired
	private RpSubscriptionsDao rpSubscriptionsDao;
    @Autowired
    private ReportCommonUtil reportCommonUtil;

    /**
     * Context class loader captured when init runs; doReport resolves each report's path against
     * it, so templates must be visible to the class loader of the thread that created this bean.
     */
    private ClassLoader classLoader;

    /**
     * Prebuilt exceptions for request-level failures: unknown report, inactive report, missing
     * template, unknown user, report not available to the user, and unknown subscription. Each is
     * a single instance, so every failure of one kind throws the same object.
     */
    private ReportServiceException REPORT_NOT_FOUND_RESPONSE_RESULT;
    private ReportServiceException REPORT_NOT_ACTIVE_RESPONSE_RESULT;
    private ReportServiceException REPORT_FILE_NOT_FOUND_RESPONSE_RESULT;
    private ReportServiceException REPORT_USER_NOT_FOUND_RESPONSE_RESULT;
    private ReportServiceException REPORT_REPORT_IS_NOT_AVAILABLE_FOR_USER;
    private ReportServiceException REPORT_SUBSCRIPTION_NOT_FOUND;

    /**
     * Prebuilt exceptions for parameter validation in fillParams, one per rejection reason.
     */
    private ReportServiceException REPORT_PARAMS_NOT_NECESSARY_RESPONSE_RESULT;
    private ReportServiceException REPORT_PARAM_REQUIRED_RESPONSE_RESULT;
    private ReportServiceException REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
    private ReportServiceException REPORT_PARAM_PATTERN_EXCEPTION_RESPONSE_RESULT;
    private ReportServiceException REPORT_PARAM_NAME_CAN_NOT_BE_DETERMINED_RESPONSE_RESULT;
    private ReportServiceException REPORT_PARAM_NOT_IN_BASE_LIST_RESPONSE_RESULT;
    private ReportServiceException REPORT_PARAM_NOT_IN_DYNAMIC_LIST_RESPONSE_RESULT;

    /**
     * Upper bounds substituted when an interval parameter arrives without its "to" value, so the
     * report always receives both ends of the range.
     */
    private Date INTERVAL_DATE_TO_DEFAULT;
    private BigDecimal INTERVAL_NUMBER_TO_DEFAULT;

    /**
     * Runs once after injection. It looks up each error definition by its GetReport code through
     * the inherited getRpRepError and wraps it with rpRepErrorsUtil, so the error definitions must
     * be readable at startup.
     */
    @Transactional
	@PostConstruct
    public void init(){
        REPORT_NOT_FOUND_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_NOT_FOUND));
        REPORT_NOT_ACTIVE_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_NOT_ACTIVE));
        REPORT_FILE_NOT_FOUND_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_FILE_NOT_FOUND));
        REPORT_USER_NOT_FOUND_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.USER_NOT_FOUND));
        REPORT_REPORT_IS_NOT_AVAILABLE_FOR_USER =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_IS_NOT_AVAILABLE_FOR_USER));
        REPORT_SUBSCRIPTION_NOT_FOUND =  rpRepErrorsUtil.createException(getRpRepError(GetReport.SUBSCRIPTION_NOT_FOUND));

        REPORT_PARAMS_NOT_NECESSARY_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_PARAMS_NOT_NECESSARY));
        REPORT_PARAM_REQUIRED_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_PARAM_REQUIRED));
        REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_PARAM_WRONG_TYPE));
        REPORT_PARAM_PATTERN_EXCEPTION_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_PARAM_PATTERN_EXCEPTION));
        REPORT_PARAM_NAME_CAN_NOT_BE_DETERMINED_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_PARAM_NAME_CAN_NOT_BE_DETERMINED));
        REPORT_PARAM_NOT_IN_BASE_LIST_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_PARAM_NOT_IN_BASE_LIST));
        REPORT_PARAM_NOT_IN_DYNAMIC_LIST_RESPONSE_RESULT =  rpRepErrorsUtil.createException(getRpRepError(GetReport.REPORT_PARAM_NOT_IN_DYNAMIC_LIST));

        // ParseException is checked, so it is logged and rethrown as a RuntimeException; a failure
        // here aborts creation of this bean.
        try{
            INTERVAL_DATE_TO_DEFAULT = DateUtils.parse("01.01.4000", "dd.MM.yyyy");
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            throw new RuntimeException(ex);
        }
        // Twenty-three nines, the default upper bound for number intervals.
        INTERVAL_NUMBER_TO_DEFAULT = new BigDecimal("99999999999999999999999");

        classLoader = Thread.currentThread().getContextClassLoader();
    }

    /**
     * Runs in its own new transaction that rolls back on any Exception, including the checked
     * ReportServiceException. A failure after the processing row is saved, such as a missing
     * template, therefore discards that row.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
	public ReportData doReport(GetReportRequestType getReportRequest, RpRequests requests) throws ReportServiceException {

        String reportUUID = getReportRequest.getReportUUID();

        //1 Ищем в бд регламентные отчеты с идентификатором, полученным из запроса.
        RpReports reportDB = rpReportsDao.getById(reportUUID);

        // 1.1 Если нет, возвращаем ошибку.
        if (reportDB == null) {
            logger.error("Отчет с идентификатором '{}' не зарегистрирован в системе.", reportUUID);
            throw REPORT_NOT_FOUND_RESPONSE_RESULT;
        }
        // Проверяем, что отчет активен
        if (!reportDB.isIsActive()) {
            logger.error("Отчет с идентификатором '{}' отключен.", reportUUID);
            throw REPORT_NOT_ACTIVE_RESPONSE_RESULT;
        }

        //2.1 проверяем переданные параметры. выполняем валидацию -для строк regex,
        // для листов - присутствие переданных параметров в базе
        Map<String, Object> paramsJasper = new HashMap<String, Object>();
        // The caller's parameter list may be null; repParamsDB is the set of parameters declared
        // for the report.
        ReportParameterListType repParamsJAXB = getReportRequest.getReportParameters();
        Set<RpRepParameters> repParamsDB = reportDB.getRpRepParameterses();
        // A report with no declared parameters accepts only a request with no parameter list at
        // all, so even an empty list object is rejected. When parameters are declared, fillParams
        // runs even with a null list, so missing required parameters are still caught.
        if(CollectionUtils.isEmpty(repParamsDB)) {
            //2.2.2 если для отчета передачи параметров не требуется, а они есть, то возвращаем ошибку
            if (repParamsJAXB != null) {
                logger.error("Для отчета с идентификатором '{}' передача параметров не требуется.", reportUUID);
                throw REPORT_PARAMS_NOT_NECESSARY_RESPONSE_RESULT;
            }
        }
        else{
            //2.2.3 //Заполняем параметры для jasper
            paramsJasper = fillParams(repParamsJAXB, repParamsDB, reportUUID);
        }

        //3 сохраняем запрос(создаем), строим url и путь до отчета
        ReportFormat reportFormat = getReportRequest.getFormat();
        // The format code is stored on the row and also picks the file extension through
        // ReportCommonUtil's format map.
        String reportFormatCode = reportFormat.value();
        String reportPath = reportDB.getPath();
        // One random UUID names the output file; getResponseURL and getFilePath both use it, so
        // the URL and the disk path refer to the same file.
        String fileName = UUID.randomUUID().toString();

        // The processing entity is filled here but persisted only after the user, access and
        // subscription checks pass, so a request rejected by those checks never reaches the save.
        RpProcessings rpProcessing = new RpProcessings();
        String responseURL = getResponseURL(fileName, reportFormatCode);
        // A second, independent UUID identifies the processing row and is returned to the caller;
        // it is unrelated to the file name.
        String rpProcessingGuid = UUID.randomUUID().toString();
        rpProcessing.setGuid(rpProcessingGuid);
        rpProcessing.setInsertDate(new Date());
        rpProcessing.setFormat(reportFormatCode);
        rpProcessing.setRpRequests(requests);
        rpProcessing.setRpReports(reportDB);
        rpProcessing.setReportUrl(responseURL);

        // Sets the initial status of a new run; the stored value is chosen by the entity's own
        // method.
        rpProcessing.setInProcessiongStatus();

        //4.2 Если в запросе указан id клиента, то проверяем, что такой пользователь зарегистрирован
        String userGuid = getReportRequest.getClientId();
        // An explicit client id must match a registered user; if it does not, the request fails
        // rather than falling back to the partner user.
        Users user = null;
        if (userGuid != null) {
            user = usersDao.getById(userGuid);
            if (user == null) {
                logger.error("Пользователь с идентификатором '{}' не зарегистрирован в системе.", userGuid);
                throw REPORT_USER_NOT_FOUND_RESPONSE_RESULT;
            }
        }
        //4.1 Если в запросе не указан id клиента, то берем пользователя партнера из заголовков запроса
        if (user == null) {
            // Without a client id, a Users object is built from the guid of the user linked to the
            // request's partner header. That guid drives both the access check and the processing
            // row.
            user = new Users(requests.getRpHeaders().getPartners().getUsers().getGuid());
        }

        // Проверяем, что отчет доступен пользователю
        if (!rpReportsDao.isReportAvailableForUser(reportUUID, user.getGuid()))  {
            // Access is checked for whichever user was chosen, whether the explicit client or the
            // partner fallback.
            logger.error("Для пользователя с идентификатором '{}' недоступен отчет с идентификатором '{}'.", user.getGuid(), reportUUID);
            throw REPORT_REPORT_IS_NOT_AVAILABLE_FOR_USER;
        }
        rpProcessing.setOpcUsers(user);

        // если передали subscription_id то устанавливаем
        String subscriptionId = getReportRequest.getSubscriptionId();
        // Subscription is optional; an id that matches no subscription is rejected with no log
        // entry.
        if (subscriptionId != null) {
            RpSubscriptions subscription = rpSubscriptionsDao.getById(subscriptionId);
            if (subscription == null) {
                throw REPORT_SUBSCRIPTION_NOT_FOUND;
            }
            rpProcessing.setRpSubscriptions(subscription);
        }

        //5 Сохраняем обработку и пытаемся найти сам файл отчета
        rpProcessingsDao.save(rpProcessing);
        // The template stream is opened only to prove the file exists on the classpath and is
        // closed straight away in finally; the report itself is not read here.
        InputStream reportInputStream = null;
        try {
            reportInputStream = classLoader.getResourceAsStream(reportPath);
            if (reportInputStream == null) {
                logger.error("Файл '{}' для отчета с идентификатором '{}' не найден", reportPath, reportUUID);
                throw REPORT_FILE_NOT_FOUND_RESPONSE_RESULT;
            }
        } finally {
            // Reached on both the success and the not-found path, so the probe stream is closed
            // before the exception propagates.
            IOUtil.shutdownStream(reportInputStream);
        }

        // Returns the Jasper parameter map, the processing guid, the local output path and the
        // public URL; the last two share fileName.
        return new ReportData(paramsJasper, rpProcessingGuid, getFilePath(fileName, reportFormatCode), responseURL);
    }

    /**
     * Возвращает адрес, по которому можно будет получить сгенерированный отчет.
     *
     * @param  fileName - имя файла
     * @param  reportFormat- формат отчета
     * @return адрес, по которому можно будет получить сгенерированный отчет
     */
    public String getResponseURL(String fileName, String reportFormat){
        // The result is the configured URL prefix, the file name, a dot and the extension mapped
        // from the format code. For example, prefix P, name abc and a format mapped to E give
        // "Pabc.E".
        StringBuffer responseURL = new StringBuffer(reportCommonUtil.getREPORT_URL_PREFIX());
        // A format code missing from the map makes get return null, which StringBuffer appends as
        // the text "null".
        responseURL.append(fileName).append(".").append(reportCommonUtil.getFormatTypes().get(reportFormat));
        return responseURL.toString();
    }

    /**
     * Возвращает путь к сгенерированному отчету.
     *
     * @param  fileName - имя файла
     * @param  reportFormat- формат отчета
     * @return путь, по которому можно будет получить сгенерированный отчет
     */
    public String getFilePath(String fileName, String reportFormat){
        // Same construction as getResponseURL but with the directory prefix, so prefix D, name abc
        // and extension E give "Dabc.E".
        StringBuffer filePath = new StringBuffer(reportCommonUtil.getREPORT_DIRECTORY_PREFIX());
        filePath.append(fileName).append(".").append(reportCommonUtil.getFormatTypes().get(reportFormat));
        return filePath.toString();
    }

    /**
     * Проверяет все переданные параметры и создает jasperParameters
     *
     * @param   repParamsJAXB список переданных параметров
     * @param   repParamsDB - параметры из базы, которые ассоциированы с переданным отчетом
     * @param   reportUUID uuid отчета
     * @return  jasperParameters параметры, которые можно передавать в jasper
     * @throws ReportServiceException
     */
    public Map<String, Object> fillParams(ReportParameterListType repParamsJAXB,
                                      Set<RpRepParameters> repParamsDB, String reportUUID) throws ReportServiceException {

        // Only declared parameters that were also sent end up here; the map stays empty when
        // nothing was sent and nothing is required.
        Map<String, Object> paramsJasper = new HashMap<String, Object>();

        //Делаем таблицу для проверки вхождения пар переданных параметров
        Map<String, ReportParameterType> inputParamsMap  = new HashMap<String, ReportParameterType>();
        // Indexes the sent parameters by name and rejects the whole request on the first repeated
        // name, for example two entries both named "from".
        if (repParamsJAXB != null) {
            for (ReportParameterType parameterJAXB : repParamsJAXB.getParameter()) {
                String parameterJAXBName = parameterJAXB.getName();

                if (inputParamsMap.containsKey(parameterJAXBName)) {
                    logger.error("Передано два параметра с одинаковым именем '{}' для отчета с идентификатором '{}'.", parameterJAXBName, reportUUID);
                    throw REPORT_PARAM_NAME_CAN_NOT_BE_DETERMINED_RESPONSE_RESULT;
                }
                else {
                    inputParamsMap.put(parameterJAXBName, parameterJAXB);
                }
            }
        }

        //Проверяем все параметры, которые ожидает регламентный отчет
        for (RpRepParameters parameterDB: repParamsDB) {
            // Work is driven by the declared parameters, so sent names with no declaration are
            // never read and are silently dropped.
            String name = parameterDB.getName();
            //если не передали хотя бы один обязательный параметр, то возвращаем ошибку REPORT_PARAM_REQUIRED.
            if (parameterDB.isIsRequired() && (!inputParamsMap.containsKey(name))) {
                // A missing required parameter fails at once; optional ones that are absent are
                // skipped and get no entry in the map.
                logger.error("Не передан обязательный параметр '{}' для отчета с идентификатором '{}'.", name, reportUUID);
                throw REPORT_PARAM_REQUIRED_RESPONSE_RESULT;
            }

            //если какого то параметра нет в регламентном отчете, а в запросе он есть,
            // то такие параметры просто будут игнориться
            if (inputParamsMap.containsKey(name))
            {
                // Для каждого переданного параметра выполняем поиск соответствующего ему по имени параметра в базе
                ReportParameterType parameterJAXB = inputParamsMap.get(name);
                // The value holder has one field per type. The declared type code decides which
                // field is read, and a null in that field means the caller sent the wrong type.
                ParameterValueType parameterJAXBValue = parameterJAXB.getValue();

                // Type codes are compared case-sensitively; a code that matches none of the
                // branches below leaves the parameter out of the map without any error.
                RpRprTypes parameterDBType = parameterDB.getRpRprTypes();
                String parameterDBTypeCode = parameterDBType.getCode();

                //Если тип параметра = "Date" - проверяем, что значение присутствует и заполняем Map для jasper
                if ("Date".equals(parameterDBTypeCode)) {
                    // Only the date field is consulted, so a value sent in another field of the
                    // holder counts as missing.
                    XMLGregorianCalendar value = parameterJAXBValue.getDateValue();
                    if (value == null) {
                        logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение, не соответствующее типу параметра.", name, reportUUID);
                        throw REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
                    }
                    // Dates are passed to Jasper as java.sql.Timestamp built from the calendar's
                    // epoch milliseconds.
                    paramsJasper.put(name, new Timestamp(DateUtils.toDate(value).getTime()));
                } else
                //Если тип параметра = "Number" - проверяем, что значение присутствует и заполняем Map для jasper
                if ("Number".equals(parameterDBTypeCode)) {
                    BigDecimal value = parameterJAXBValue.getNumberValue();
                    if (value == null) {
                        logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение, не соответствующее типу параметра.", name, reportUUID);
                        throw REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
                    }
                    //Если параметр - "Dynamic list "проверяем, что значение присутствует в список
                    if (parameterDB.isDynamicList()) {
                        OpcDynamicLists dynamicList = parameterDB.getOpcDynamicLists();
                        // The dynamic list supplies the SQL for its membership test from the value
                        // as text. BigDecimal.toString keeps the scale and may use exponent form,
                        // so 1E+3 is looked up as "1E+3", not "1000".
                        boolean contains = reportDynamicListDao.isExistCodeNativeSQL(dynamicList.isExistCodeNativeSQL(value.toString(), OpcDynamicLists.CodeType.NUMBER));

                        if (!contains) {
                            logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение '{}', так как не принадлежит динамическому списку с идентификатором '{}'.",
                                    new Object[]{name, reportUUID, value, dynamicList.getGuid()});
                            throw REPORT_PARAM_NOT_IN_DYNAMIC_LIST_RESPONSE_RESULT;
                        }
                    }
                    // Number values go to Jasper as the BigDecimal received.
                    paramsJasper.put(name, value);
                }
                //Если тип параметра = "String" - проверяем, что значение присутствует и заполняем Map для jasper
                else if ("String".equals(parameterDBTypeCode)) {
                    // String checks run in the order base list, dynamic list, pattern; a parameter
                    // flagged for both lists must pass both.
                    String value = parameterJAXBValue.getStringValue();
                    if (value == null) {
                        logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение, не соответствующее типу параметра.", name, reportUUID);
                        throw REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
                    }
                    //Если параметр - "Base list", проверяем, что значение принадлежит списку
                    if(parameterDB.isBasicList()) {
                        OpcBasicLists basicList = parameterDB.getOpcBasicLists();

                        // Base list membership is a primary-key lookup on the pair of value code
                        // and list guid, so the value must equal a stored code exactly.
                        OpcBasicListValuesId basicValueId = new OpcBasicListValuesId();
                        basicValueId.setCode(value);
                        basicValueId.setListGuid(basicList.getGuid());

                        OpcBasicListValues basicValue = opcBasicListValuesDao.getById(basicValueId);

                        if (basicValue == null) {
                            logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение '{}', так как не принадлежит базовому списку с идентификатором '{}'.",
                                    new Object[]{name, reportUUID, value, basicList.getGuid()});
                            throw REPORT_PARAM_NOT_IN_BASE_LIST_RESPONSE_RESULT;
                        }
                    }
                    //Если параметр - "Dynamic list ", проверяем, что значение присутствует в список
                    if (parameterDB.isDynamicList()) {
                        OpcDynamicLists dynamicList = parameterDB.getOpcDynamicLists();
                        // Same dynamic-list test as for numbers, with the string passed unchanged
                        // and the STRING code type.
                        boolean contains = reportDynamicListDao.isExistCodeNativeSQL(dynamicList.isExistCodeNativeSQL(value, OpcDynamicLists.CodeType.STRING));

                        if (!contains) {
                            logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение '{}', так как не принадлежит динамическому списку с идентификатором '{}'.",
                                    new Object[]{name, reportUUID, value, dynamicList.getGuid()});
                            throw REPORT_PARAM_NOT_IN_DYNAMIC_LIST_RESPONSE_RESULT;
                        }
                    }
                    //Если параметр = "String", проверяем на пэттерн (если пэттерн заполнен),
                    //если не соответствует-> regex exception.
                    //возвращаем error если не соответствует regex-у.
                    String regExp = parameterDB.getPattern();
                    // A null or empty pattern turns the check off.
                    if (StringUtils.isNotEmpty(regExp)){
                        Pattern pattern = Pattern.compile(regExp);

                        // matches() requires the whole value to match, so with pattern \d{3} the
                        // value "123" passes but "1234" and "a123" fail.
                        Matcher matcher = pattern.matcher(value);
                        if(!matcher.matches())  {
                            logger.error("Параметр '{}' отчета с идентификатором '{}' не соответствует паттерну. Значение параметра '{}', паттерн: '{}'.", new String[]{name, reportUUID, value, regExp});
                            throw REPORT_PARAM_PATTERN_EXCEPTION_RESPONSE_RESULT;
                        }
                    }
                    paramsJasper.put(name, value);
                }
                //Если тип параметра = "Counter" - проверяем, что значение присутствует и заполняем Map для jasper
                else if ("Counter".equals(parameterDBTypeCode)) {
                    // Counter values are read from the string field and passed on as text, with no
                    // list or pattern check.
                    String value = parameterJAXBValue.getStringValue();
                    if (value == null) {
                        logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение, не соответствующее типу параметра.", name, reportUUID);
                        throw REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
                    }
                    paramsJasper.put(name, value);
                }
                //Если тип параметра = "Boolean" - проверяем, что значение присутствует и заполняем Map для jasper
                else if ("Boolean".equals(parameterDBTypeCode)) {
                    // The Boolean wrapper lets a missing value show as null.
                    Boolean value = parameterJAXBValue.isBooleanValue();
                    if (value == null) {
                        logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение, не соответствующее типу параметра.", name, reportUUID);
                        throw REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
                    }
                    paramsJasper.put(name, value);
                }
                //Если тип параметра = "ArrayNumber" - проверяем, что значение присутствует и заполняем Map для jasper
                else if ("ArrayNumber".equals(parameterDBTypeCode)) {
                    ArrayNumberType values = parameterJAXBValue.getArrayNumberValue();
                    if (values == null) {
                        logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение, не соответствующее типу параметра.", name, reportUUID);
                        throw REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
                    }
                    // The number list is passed as received; an empty list is accepted and its
                    // elements are not checked.
                    paramsJasper.put(name, values.getNumber());
                }
                //Если тип параметра = "ArrayString" - проверяем, что значение присутствует и заполняем Map для jasper
                else if ("ArrayString".equals(parameterDBTypeCode)) {
                    ArraySrtingType values = parameterJAXBValue.getArrayStringValue();
                    if (values == null) {
                        logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение, не соответствующее типу параметра.", name, reportUUID);
                        throw REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
                    }
                    // An empty list passes the pattern loop trivially and reaches Jasper as an
                    // empty list.
                    List<String> stringValues = values.getString();

                    //проверяем каждое значение на пэттерн (если пэттерн заполнен),
                    //если не соответствует-> regex exception.
                    //возвращаем error если не соответствует regex-у.
                    String regExp = parameterDB.getPattern();
                    if(StringUtils.isNotEmpty(regExp))  {
                        Pattern pattern = Pattern.compile(regExp);
                        // Every element must fully match; the first failing element stops
                        // validation and is the one logged.
                        for (String el : stringValues) {
                            Matcher matcher = pattern.matcher(el);
                            if(!matcher.matches())  {
                                logger.error("Параметр '{}' отчета с идентификатором '{}' не соответствует паттерну. Значение параметра '{}', паттерн: '{}'.", new String[]{name, reportUUID, el, regExp});
                                throw REPORT_PARAM_PATTERN_EXCEPTION_RESPONSE_RESULT;
                            }
                        }
                    }
                    paramsJasper.put(name, stringValues);
                }
                //Если тип параметра = "IntervalDate" - проверяем, что значение присутствует и заполняем Map для jasper
                else if ("IntervalDate".equals(parameterDBTypeCode)) {
                    IntervalDateType intervalDate = parameterJAXBValue.getIntervalDateValue();
                    if (intervalDate == null) {
                        logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение, не соответствующее типу параметра.", name, reportUUID);
                        throw REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
                    }

                    // One declared interval parameter becomes two Jasper parameters, named by the
                    // first two entries of its interval set in that set's iteration order: the
                    // first gets dateFrom and the second gets dateTo. The set must hold at least
                    // two entries, or next() throws NoSuchElementException.
                    Set<RpRprInterval> intervalDBParams = parameterDB.getRpRprIntervals();
                    Iterator<RpRprInterval> intervalBDParamsIt = intervalDBParams.iterator();
                    // кладем начало интервала в Map
                    paramsJasper.put(intervalBDParamsIt.next().getId().getName(),
                            new Timestamp(DateUtils.toDate(intervalDate.getDateFrom()).getTime()));

                    // кладем конец интервала в Map
                    XMLGregorianCalendar dateToXML = intervalDate.getDateTo();
                    // Если в запросе не пришли данные по TO, то передаем в отчет 01.01.4000
                    Date dateTo = null;
                    // A missing dateTo becomes 01.01.4000, so an open-ended interval still reaches
                    // the report with an upper bound.
                    if (dateToXML != null) {
                        dateTo = new Timestamp(DateUtils.toDate(dateToXML).getTime());
                    }
                    // dateTo is null here only when no dateTo was sent; each call makes a fresh
                    // Timestamp from the default.
                    if (dateTo == null)
                        dateTo = new Timestamp(INTERVAL_DATE_TO_DEFAULT.getTime());

                    paramsJasper.put(intervalBDParamsIt.next().getId().getName(), dateTo);
                }
                //Если тип параметра = "IntervalNumber" - проверяем, что значение присутствует и заполняем Map для jasper
                else if ("IntervalNumber".equals(parameterDBTypeCode)) {

                    // Uses the same two-name layout as IntervalDate: the first interval entry
                    // receives numberFrom unchanged, and the second receives numberTo, or the
                    // twenty-three-nine default when it is absent.
                    IntervalNumberType intervalNumber = parameterJAXBValue.getIntervalNumberValue();
                    if (intervalNumber == null) {
                        logger.error("Для параметра '{}' отчета с идентификатором '{}' неправильно передано значение, не соответствующее типу параметра.", name, reportUUID);
                        throw REPORT_PARAM_WRONG_TYPE_RESPONSE_RESULT;
                    }

                    // Relies on the interval set's iteration order matching from and to, and on
                    // the set holding at least two entries.
                    Set<RpRprInterval> intervalDBParams = parameterDB.getRpRprIntervals();
                    Iterator<RpRprInterval> intervalBDParamsIt = intervalDBParams.iterator();
                    // кладем начало интервала в Map
                    paramsJasper.put(intervalBDParamsIt.next().getId().getName(), intervalNumber.getNumberFrom());

                    // кладем конец интервала в Map
                    BigDecimal numberTo = intervalNumber.getNumberTo();
                    // Если в запросе не пришли данные по TO, то передаем в отчет 99 999 999 999 999 999 999 999
                    if (numberTo == null)
                        numberTo = INTERVAL_NUMBER_TO_DEFAULT;

                    paramsJasper.put(intervalBDParamsIt.next().getId().getName(), numberTo);
                }
            }
        }
        // Keys are Jasper parameter names: declared names for simple types and interval entry
        // names for interval types.
        return paramsJasper;
    }
}
