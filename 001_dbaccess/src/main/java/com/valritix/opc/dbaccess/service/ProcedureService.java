/*
 * Spring service that exposes stored database routines from the opc_pk_api and opc_pk_cards_api
 * packages as Java methods. After the DataSource is injected, init builds one SimpleJdbcCall per
 * routine, naming the package as catalog and the routine as function or procedure. Each public
 * method then fills a MapSqlParameterSource keyed by the routine's parameter names and runs the
 * matching call. Function wrappers return the routine's value as String, boolean or int, while
 * procedure wrappers discard any output. The calls are built once and shared by every caller of
 * this singleton bean, and SimpleJdbcCall is reusable across threads after configuration.
 */
package com.valritix.opc.dbaccess.service;

import java.math.BigDecimal;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;
import org.springframework.stereotype.Service;

@Service
public class ProcedureService {

    private Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    /**
     * Each package name is set as the catalog name, which is how SimpleJdbcCall addresses a
     * routine inside a database package.
     */
    public static final String GET_PERSON_REG_NUMBER_PACKAGE_NAME = "opc_pk_api";
    public static final String GET_PERSON_REG_NUMBER_FUNCTION_NAME = "get_person_reg_number";

    public static final String GET_ACCOUNT_REG_NUMBER_PACKAGE_NAME = "opc_pk_api";
    public static final String GET_ACCOUNT_REG_NUMBER_FUNCTION_NAME = "fn_get_account_number";

    public static final String CHANGE_CARD_STATUSES_PACKAGE_NAME = "opc_pk_cards_api";
    public static final String CHANGE_CARD_STATUSES_PROCEDURE_NAME = "pr_change_card_statuses";

    public static final String CHANGE_APP_CARD_STATUSES_PACKAGE_NAME = "opc_pk_cards_api";
    public static final String CHANGE_APP_CARD_STATUSES_PROCEDURE_NAME = "pr_change_app_card_statuses";

    public static final String CARD_IS_ACTIVE_PACKAGE_NAME = "opc_pk_cards_api";
    public static final String CARD_IS_ACTIVE_FUNCTION_NAME = "fn_card_is_active";

	public static final String CREATE_OUT_FUNCTION_PACKAGE_NAME = "opc_pk_api";
	public static final String CREATE_OUT_FUNCTION_NAME = "fn_create_out_func";
	
	public static final String DELETE_OUT_FUNCTION_PACKAGE_NAME = "opc_pk_api";
	public static final String DELETE_OUT_FUNCTION_NAME = "fn_delete_out_func";
	
	/**
	 * Integer result codes. createOutFunction returns its routine's value as an int of the same
	 * form.
	 */
	public static final int OUT_FUNCTION_RESULT_FAIL = 0;
	public static final int OUT_FUNCTION_RESULT_SUCCESS = 1;
	public static final int OUT_FUNCTION_RESULT_FUNCTION_ALREADY_EXISTS = 2;

    @Autowired
    private DataSource dataSource;

    private SimpleJdbcCall getPersonRegNumberFunction;

    private SimpleJdbcCall getAccountRegNumberFunction;

    private SimpleJdbcCall changeCardStatusesProcedure;

    private SimpleJdbcCall changeAppCardStatusesProcedure;

    private SimpleJdbcCall cardIsActiveFunction;
    
    private SimpleJdbcCall createOutFunctionFunc;
    
    private SimpleJdbcCall deleteOutFunctionProcedure;

    /**
     * Runs once after injection and only configures each call. Parameter metadata is read from the
     * database on the first execute, so a wrong package or routine name shows up at the first
     * call, not at startup.
     */
    @PostConstruct
    public void init() {

        getPersonRegNumberFunction = new SimpleJdbcCall(dataSource);
        getPersonRegNumberFunction.setCatalogName(GET_PERSON_REG_NUMBER_PACKAGE_NAME);
        getPersonRegNumberFunction.withFunctionName(GET_PERSON_REG_NUMBER_FUNCTION_NAME);

        getAccountRegNumberFunction = new SimpleJdbcCall(dataSource);
        getAccountRegNumberFunction.setCatalogName(GET_ACCOUNT_REG_NUMBER_PACKAGE_NAME);
        getAccountRegNumberFunction.withFunctionName(GET_ACCOUNT_REG_NUMBER_FUNCTION_NAME);

        // withProcedureName versus withFunctionName decides whether SimpleJdbcCall expects a
        // return value from the routine.
        changeCardStatusesProcedure = new SimpleJdbcCall(dataSource);
        changeCardStatusesProcedure.setCatalogName(CHANGE_CARD_STATUSES_PACKAGE_NAME);
        changeCardStatusesProcedure.withProcedureName(CHANGE_CARD_STATUSES_PROCEDURE_NAME);

        changeAppCardStatusesProcedure = new SimpleJdbcCall(dataSource);
        changeAppCardStatusesProcedure.setCatalogName(CHANGE_APP_CARD_STATUSES_PACKAGE_NAME);
        changeAppCardStatusesProcedure.withProcedureName(CHANGE_APP_CARD_STATUSES_PROCEDURE_NAME);

        cardIsActiveFunction = new SimpleJdbcCall(dataSource);
        cardIsActiveFunction.setCatalogName(CARD_IS_ACTIVE_PACKAGE_NAME);
        cardIsActiveFunction.withFunctionName(CARD_IS_ACTIVE_FUNCTION_NAME);

		createOutFunctionFunc = new SimpleJdbcCall(dataSource);
		createOutFunctionFunc.setCatalogName(CREATE_OUT_FUNCTION_PACKAGE_NAME);
		createOutFunctionFunc.withFunctionName(CREATE_OUT_FUNCTION_NAME);
		
		deleteOutFunctionProcedure = new SimpleJdbcCall(dataSource);
		deleteOutFunctionProcedure.setCatalogName(DELETE_OUT_FUNCTION_PACKAGE_NAME);
		deleteOutFunctionProcedure.withProcedureName(DELETE_OUT_FUNCTION_NAME);		
    }

    /**
     * The function takes no inputs, so an empty parameter source is passed and the returned value
     * is converted to String.
     */
    public String getPersonRegNumber() {
        return getPersonRegNumberFunction.executeFunction(String.class,
                new MapSqlParameterSource());
    }

    public String getAccountRegNumber(String currencyCode, String personRegNumber, String accountTypeCode) {
        // The keys must equal the routine's parameter names, because SimpleJdbcCall matches them
        // by name. The order of the addValue calls does not matter.
        SqlParameterSource params = new MapSqlParameterSource()
                .addValue("p_person_reg_number", personRegNumber)
                .addValue("p_currency", currencyCode)
                .addValue("p_acc_type", accountTypeCode);
        return getAccountRegNumberFunction.executeFunction(String.class, params);
    }

    /**
     * Смена статусов карты
     * @param cardGuid GUID карты
     * @param statusCode статус
     * @param dateFrom начальная дата действия
     * @param dateTo конечная дата действия
     * @param requestUUID UUID исходного запроса
     * @param recordUUID UUID записи в запросе
     * @param userGuid пользователь-отправитель
     */
    public void changeCardStatuses(final String cardGuid, final byte statusCode,
                                   final Date dateFrom, final Date dateTo,
                                   final String requestUUID, final String recordUUID,
                                   final String userGuid) {
        // statusCode goes in as a byte and the dates as java.util.Date. Any procedure output is
        // ignored, and a database error surfaces as a Spring DataAccessException.
        SqlParameterSource params = new MapSqlParameterSource()
                .addValue("p_card_guid", cardGuid)
                .addValue("p_status_code", statusCode)
                .addValue("p_date_from", dateFrom)
                .addValue("p_date_to", dateTo)
                .addValue("p_request_guid", requestUUID)
                .addValue("p_record_uuid", recordUUID)
                .addValue("p_user_created", userGuid);
        changeCardStatusesProcedure.execute(params);

    }

    /**
     * Смена статусов подключения карты
     * @param cdaGuid GUID подключения
     * @param statusCode статус
     * @param dateFrom начальная дата
     * @param dateTo конечная дата
     * @param requestUUID UUID исходной заявки
     * @param recordUUID UUID записи в заявке
     * @param userGuid пользователь-отправитель
     */
    public void changeAppCardStatuses(final String cdaGuid, final byte statusCode,
                                               final Date dateFrom, final Date dateTo,
                                               final String requestUUID, final String recordUUID,
                                               final String userGuid) {
        // Same parameter layout as changeCardStatuses, except that the first key, p_cda_guid,
        // names the connection instead of the card.
        SqlParameterSource params = new MapSqlParameterSource()
                .addValue("p_cda_guid", cdaGuid)
                .addValue("p_status_code", statusCode)
                .addValue("p_date_from", dateFrom)
                .addValue("p_date_to", dateTo)
                .addValue("p_request_guid", requestUUID)
                .addValue("p_record_uuid", recordUUID)
                .addValue("p_user_created", userGuid);
        changeAppCardStatusesProcedure.execute(params);
    }

    /**
     * Проверка активности карты
     * @param cardGuid GUID карты
     * @param date дата
     * @return флаг активности
     */
    public boolean cardIsActive(final String cardGuid, final Date date) {
        SqlParameterSource params = new MapSqlParameterSource()
                .addValue("p_card_guid", cardGuid)
                .addValue("p_date", date);
        // BigDecimal.equals compares scale as well as value, so the card counts as active only
        // when the function returns 1 at scale 0. Values such as 0 or 1.0 give false, and a null
        // result throws NullPointerException here.
        return cardIsActiveFunction.executeFunction(BigDecimal.class, params)
                .equals(new BigDecimal(1));
    }

	public int createOutFunction(String functionName, String functionText, boolean isCreate) {
		// The boolean is sent as a number: isCreate=true gives p_create=1, and false gives 0.
		SqlParameterSource params = new MapSqlParameterSource()
			.addValue("p_fn_name", functionName)
			.addValue("p_fn_text", functionText)
			.addValue("p_create", isCreate ? 1 : 0);
		
		// intValue drops any fraction of the BigDecimal result, and a null result throws
		// NullPointerException.
		return createOutFunctionFunc.executeFunction(BigDecimal.class, params).intValue();
		
	}

	public void deleteOutFunction(String functionName) {
		SqlParameterSource params = new MapSqlParameterSource()
			.addValue("p_fn_name", functionName);
        // This is a procedure call that returns nothing, so success is known only by the absence
        // of an exception.
        deleteOutFunctionProcedure.execute(params);
	}
}
