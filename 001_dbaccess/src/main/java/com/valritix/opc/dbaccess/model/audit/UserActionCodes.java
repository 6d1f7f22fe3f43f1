/*
 * Defines the catalogue of user action codes for the audit model as String constants, with no
 * methods or state. Code elsewhere reads the values directly or by implementing the interface.
 * Russian headings group the constants by screen area, and that grouping has no effect at run
 * time. Each value repeats its constant name character for character, except LIST_MERCHANT_PAGE,
 * EDIT_REPORT_PARAM_PAGE and the seven INTERNAL_RULES codes. Every value is a compile-time
 * constant, so javac copies it into each class that references it, and changing a value means
 * recompiling those classes as well.
 */
package com.valritix.opc.dbaccess.model.audit;

/**
 * Because this is an interface, every field is implicitly public, static and final, so the
 * explicit modifiers on each line change nothing. An implementing class can use the names
 * unqualified, and other code writes UserActionCodes.NAME. The values are constant expressions, so
 * they can serve as case labels in a switch on a String and as annotation arguments.
 */
public interface UserActionCodes {

    //фасад счета банковской карты 
    public static final String SEARCH_CARD_ACCOUNTS = "SEARCH_CARD_ACCOUNTS"; 
    /**
     * The card account codes differ from one another by a word or a single letter, as
     * EDIT_CARD_ACCOUNT and EDIT_CARD_ACCOUNTS do, and each holds its own string. Picking the
     * wrong constant still compiles and simply yields different text.
     */
    public static final String VIEW_CARD_ACCOUNT = "VIEW_CARD_ACCOUNT";
    public static final String EDIT_CARD_ACCOUNT = "EDIT_CARD_ACCOUNT";
    public static final String EDIT_CARD_ACCOUNTS = "EDIT_CARD_ACCOUNTS";
    public static final String LIST_CARD_ACCOUNT = "LIST_CARD_ACCOUNT";
    /**
     * The value keeps the short TX suffix exactly as the name has it, "VIEW_CARD_ACCOUNT_TX". Any
     * comparison against stored text has to use this spelling.
     */
    public static final String VIEW_CARD_ACCOUNT_TX = "VIEW_CARD_ACCOUNT_TX";

    //фасад регистрируемых пользователей системы 
    public static final String LOGIN = "LOGIN";

    //общеизвестные события 
    public static final String LOGOUT = "LOGOUT";

    //фасад пользователей системы 
    public static final String CREATE_USER = "CREATE_USER";
    /**
     * Most codes for system users come in pairs, one ending in _PAGE and one without, such as
     * CREATE_USER_PAGE and CREATE_USER. The two strings differ only by the suffix, so string
     * equality never treats them as the same code.
     */
    public static final String CREATE_USER_PAGE = "CREATE_USER_PAGE";
    public static final String EDIT_USER = "EDIT_USER";
    public static final String EDIT_USER_PAGE = "EDIT_USER_PAGE";
    public static final String VIEW_USER_PAGE = "VIEW_USER_PAGE";
    public static final String LIST_USER_PAGE = "LIST_USER_PAGE";

    //фасад партнеров 
    public static final String CREATE_PARTNER_PAGE = "CREATE_PARTNER_PAGE";
    /**
     * The partner group includes a currency update pair and a delete code that has no _PAGE
     * partner. DELETE_PARTNER, DELETE_NF_PARTNER and DELETE_PARTNER_LINK are three distinct
     * strings.
     */
    public static final String CREATE_PARTNER = "CREATE_PARTNER";
    public static final String VIEW_PARTNER_PAGE = "VIEW_PARTNER_PAGE";
    public static final String EDIT_PARTNER_PAGE = "EDIT_PARTNER_PAGE";
    public static final String SEARCH_PARTNER_PAGE = "SEARCH_PARTNER_PAGE";
    public static final String EDIT_PARTNER = "EDIT_PARTNER";
    public static final String UPDATE_PARTNER_CURRENCY_PAGE = "UPDATE_PARTNER_CURRENCY_PAGE";
    public static final String UPDATE_PARTNER_CURRENCY = "UPDATE_PARTNER_CURRENCY";
    public static final String DELETE_PARTNER = "DELETE_PARTNER";

    //фасад ТСП
    public static final String LIST_MERCHANT_PAGE = "LIST_MERCHANT";

    //фасад ТСП пользователей 
    public static final String LIST_MERCHANT_USERS = "LIST_MERCHANT_USERS";
    /**
     * The merchant user codes carry their own password pair, CHANGE_MERCHANT_USER_PASS_PAGE and
     * CHANGE_MERCHANT_USER_PASS. Its values differ from the system user pair, CHANGE_USER_PASS,
     * and from the service provider user pair further down.
     */
    public static final String SEARCH_MERCHANT_USERS = "SEARCH_MERCHANT_USERS";
    public static final String VIEW_MERCHANT_USER_PAGE = "VIEW_MERCHANT_USER_PAGE";
    public static final String CREATE_MERCHANT_USER_PAGE = "CREATE_MERCHANT_USER_PAGE";
    public static final String CREATE_MERCHANT_USER = "CREATE_MERCHANT_USER";
    public static final String EDIT_MERCHANT_USER_PAGE = "EDIT_MERCHANT_USER_PAGE";
    public static final String EDIT_MERCHANT_USER = "EDIT_MERCHANT_USER";
    public static final String CHANGE_MERCHANT_USER_PASS_PAGE = "CHANGE_MERCHANT_USER_PASS_PAGE";
    public static final String CHANGE_MERCHANT_USER_PASS = "CHANGE_MERCHANT_USER_PASS";

    //фасад РОПС ШО 
    public static final String CREATE_POIS_PAGE = "CREATE_POIS_PAGE";
    /**
     * Each value spells POIS exactly as the name does. VIEW_POIS has no _PAGE suffix while the
     * list, create and edit page codes around it do, so the view code is the plain string
     * "VIEW_POIS".
     */
    public static final String CREATE_POIS = "CREATE_POIS";
    public static final String EDIT_POIS_PAGE = "EDIT_POIS_PAGE";
    public static final String EDIT_POIS = "EDIT_POIS";
    public static final String DELETE_POIS = "DELETE_POIS";
    public static final String VIEW_POIS = "VIEW_POIS";
    public static final String LIST_POIS_PAGE = "LIST_POIS_PAGE";

    //фасад ТСП 
    public static final String CREATE_MERCHANT = "CREATE_MERCHANT";
    /**
     * This second merchant heading holds the create, edit, delete and view codes.
     * LIST_MERCHANT_PAGE sits apart under the earlier heading and holds "LIST_MERCHANT", without
     * the _PAGE suffix of its name. No other constant in the interface holds that text.
     */
    public static final String CREATE_MERCHANT_PAGE = "CREATE_MERCHANT_PAGE";
    public static final String EDIT_MERCHANT = "EDIT_MERCHANT";
    public static final String EDIT_MERCHANT_PAGE = "EDIT_MERCHANT_PAGE";
    public static final String DELETE_MERCHANT = "DELETE_MERCHANT";
    public static final String VIEW_MERCHANT = "VIEW_MERCHANT";

    //Ограничения ТСП 
    public static final String AMOUNT_RESTRICT_PAGE = "AMOUNT_RESTRICT_PAGE";
    /**
     * AMOUNT_RESTRICT_PAGE is shortened to RESTRICT while the other five codes here say
     * RESTRICTION, and each value follows its own name. Text that matches on "AMOUNT_RESTRICTION"
     * therefore does not include the page code.
     */
    public static final String DELETE_AMOUNT_RESTRICTION = "DELETE_AMOUNT_RESTRICTION";
    public static final String CREATE_AMOUNT_RESTRICTION_PAGE = "CREATE_AMOUNT_RESTRICTION_PAGE";
    public static final String CREATE_AMOUNT_RESTRICTION = "CREATE_AMOUNT_RESTRICTION";
    public static final String EDIT_AMOUNT_RESTRICTION_PAGE = "EDIT_AMOUNT_RESTRICTION_PAGE";
    public static final String EDIT_AMOUNT_RESTRICTION = "EDIT_AMOUNT_RESTRICTION";

    //фасад параметры системы 
    public static final String SYSTEM_PROPERTIES_PAGE = "SYSTEM_PROPERTIES_PAGE";
    /**
     * This group uses CHANGE where most groups use EDIT, so the value is
     * "SYSTEM_PROPERTIES_CHANGE". The update page code puts PAGE after UPDATE_ rather than the
     * usual verb-first order.
     */
    public static final String SYSTEM_PROPERTIES_CHANGE = "SYSTEM_PROPERTIES_CHANGE";
    public static final String SYSTEM_PROPERTIES_UPDATE_PAGE = "SYSTEM_PROPERTIES_UPDATE_PAGE";

    //фасад шаблоны отчетных документов 
    public static final String REPORT_ADD_PAGE = "REPORT_ADD_PAGE";
    /**
     * REPORTS_PAGE and PERSONAL_REPORTS_PAGE are separate values even though one is a suffix of
     * the other. An exact comparison tells them apart, but a suffix match on "REPORTS_PAGE"
     * accepts both.
     */
    public static final String REPORTS_PAGE = "REPORTS_PAGE";
    public static final String PERSONAL_REPORTS_PAGE = "PERSONAL_REPORTS_PAGE";
    public static final String REPORT_UPDATE_PAGE = "REPORT_UPDATE_PAGE";
    /**
     * Report parameter codes cover create, edit, delete and reordering. ORDER_CHANGED_REPORT_PARAM
     * starts with ORDER_CHANGED instead of a verb, so grouping codes by a leading EDIT_ or CHANGE_
     * misses it.
     */
    public static final String CREATE_REPORT_PARAM = "CREATE_REPORT_PARAM";
    public static final String EDIT_REPORT_PARAM = "EDIT_REPORT_PARAM";
    public static final String DELETE_REPORT_PARAM = "DELETE_REPORT_PARAM";
    public static final String ORDER_CHANGED_REPORT_PARAM = "ORDER_CHANGED_REPORT_PARAM";
    /**
     * These two system user password codes sit under the report template heading. The headings are
     * layout only, and the values stay "CHANGE_USER_PASS_PAGE" and "CHANGE_USER_PASS" wherever the
     * lines are placed.
     */
    public static final String CHANGE_USER_PASS_PAGE = "CHANGE_USER_PASS_PAGE";
    public static final String CHANGE_USER_PASS = "CHANGE_USER_PASS";

    //фасад печатная форма отчета 
    public static final String GET_REPORT_CALL = "GET_REPORT_CALL";
    /**
     * GET_REPORT_CALL and GET_REPORT_PAGE share the GET_REPORT_ prefix and differ only in the last
     * segment. A prefix match on "GET_REPORT" accepts both.
     */
    public static final String GET_REPORT_PAGE = "GET_REPORT_PAGE";

    //страница мониторинга 
    public static final String SYSTEM_USAGE_PAGE = "SYSTEM_USAGE_PAGE";

    //страница сведений об операциях с изменениями данных 
    public static final String DATA_CHANGE_PAGE = "DATA_CHANGE_PAGE";

    //фасад партнеров НФ 
    public static final String LIST_NF_PARTNERS_PAGE = "LIST_NF_PARTNERS_PAGE";
    /**
     * Under this heading the NF partner codes are interleaved with report, user search and person
     * merge codes. Moving lines between headings changes nothing, because only the strings are
     * used.
     */
    public static final String CREATE_NF_PARTNER_PAGE = "CREATE_NF_PARTNER_PAGE";
    /**
     * CANCEL_MERGE_PERSONS belongs with MERGE_PERSONS and CHOOSE_PERSONS further down but is
     * declared here. Its value is independent of where it sits.
     */
    public static final String CANCEL_MERGE_PERSONS = "CANCEL_MERGE_PERSONS";
    public static final String CREATE_REPORT = "CREATE_REPORT";
    public static final String SEARCH_USER = "SEARCH_USER";
    public static final String EDIT_REPORT = "EDIT_REPORT";
    public static final String DELETE_REPORT = "DELETE_REPORT";
    public static final String ADD_REPORT_PARAMS_PAGE = "ADD_REPORT_PARAMS_PAGE";
    public static final String REPORT_PARAMS_PAGE = "REPORT_PARAMS_PAGE";
    /**
     * This constant holds "EDIT_REPORT_PARAMS_PAGE", with PARAMS, while EDIT_REPORT_PARAM holds
     * "EDIT_REPORT_PARAM". Renaming the identifier leaves the stored text as it is, and a search
     * over existing text must use the plural form.
     */
    public static final String EDIT_REPORT_PARAM_PAGE = "EDIT_REPORT_PARAMS_PAGE";
    public static final String EDIT_NF_PARTNER_PAGE = "EDIT_NF_PARTNER_PAGE";
    public static final String CREATE_NF_PARTNER = "CREATE_NF_PARTNER";
    public static final String EDIT_NF_PARTNER = "EDIT_NF_PARTNER";
    public static final String VIEW_NF_PARTNER_PAGE = "VIEW_NF_PARTNER_PAGE";
    public static final String DELETE_NF_PARTNER = "DELETE_NF_PARTNER";

    //фасад поставщиков услуг 
    public static final String LIST_SERVICE_PROVIDERS_PAGE = "LIST_SERVICE_PROVIDERS_PAGE";
    /**
     * The service provider codes follow the list, view, create, edit and delete pattern.
     * DELETE_SERVICE_PROVIDER has no page code, so deletion is the only action in this group
     * without a _PAGE variant.
     */
    public static final String VIEW_SERVICE_PROVIDER_PAGE = "VIEW_SERVICE_PROVIDER_PAGE";
    public static final String DELETE_SERVICE_PROVIDER = "DELETE_SERVICE_PROVIDER";
    public static final String CREATE_SERVICE_PROVIDER_PAGE = "CREATE_SERVICE_PROVIDER_PAGE";
    public static final String CREATE_SERVICE_PROVIDER = "CREATE_SERVICE_PROVIDER";
    public static final String EDIT_SERVICE_PROVIDER_PAGE = "EDIT_SERVICE_PROVIDER_PAGE";
    public static final String EDIT_SERVICE_PROVIDER = "EDIT_SERVICE_PROVIDER";

    //фасад Информационный сегмент 
    public static final String LIST_SERVICE_CUSTOMERS_PAGE = "LIST_SERVICE_CUSTOMERS_PAGE";
    /**
     * The service customer group mirrors the service provider group one for one, with CUSTOMER in
     * place of PROVIDER. For example, "EDIT_SERVICE_CUSTOMER" pairs with "EDIT_SERVICE_PROVIDER".
     */
    public static final String VIEW_SERVICE_CUSTOMER_PAGE = "VIEW_SERVICE_CUSTOMER_PAGE";
    public static final String DELETE_SERVICE_CUSTOMER = "DELETE_SERVICE_CUSTOMER";
    public static final String CREATE_SERVICE_CUSTOMER_PAGE = "CREATE_SERVICE_CUSTOMER_PAGE";
    public static final String CREATE_SERVICE_CUSTOMER = "CREATE_SERVICE_CUSTOMER";
    public static final String EDIT_SERVICE_CUSTOMER_PAGE = "EDIT_SERVICE_CUSTOMER_PAGE";
    public static final String EDIT_SERVICE_CUSTOMER = "EDIT_SERVICE_CUSTOMER";

    //фасад пользователей сервис провайдера 
    public static final String LIST_SERVICE_PROVIDER_USERS_PAGE = "LIST_SERVICE_PROVIDER_USERS_PAGE";
    public static final String VIEW_SERVICE_PROVIDER_USER_PAGE = "VIEW_SERVICE_PROVIDER_USER_PAGE";
    /**
     * This password pair belongs to service provider users. Its values contain
     * SERVICE_PROVIDER_USER, so they differ from the merchant user and system user password codes.
     */
    public static final String CHANGE_SERVICE_PROVIDER_USER_PASS_PAGE = "CHANGE_SERVICE_PROVIDER_USER_PASS_PAGE";
    public static final String CHANGE_SERVICE_PROVIDER_USER_PASS = "CHANGE_SERVICE_PROVIDER_USER_PASS";
    public static final String CREATE_SERVICE_PROVIDER_USER_PAGE = "CREATE_SERVICE_PROVIDER_USER_PAGE";
    public static final String CREATE_SERVICE_PROVIDER_USER = "CREATE_SERVICE_PROVIDER_USER";
    public static final String EDIT_SERVICE_PROVIDER_USER_PAGE = "EDIT_SERVICE_PROVIDER_USER_PAGE";
    public static final String EDIT_SERVICE_PROVIDER_USER = "EDIT_SERVICE_PROVIDER_USER";

    //фасад услуг
    public static final String LIST_SERVICES_PAGE = "LIST_SERVICES_PAGE";
    public static final String CREATE_SERVICE_PAGE = "CREATE_SERVICE_PAGE";
    public static final String CREATE_SERVICE = "CREATE_SERVICE";
    public static final String EDIT_SERVICE_PAGE = "EDIT_SERVICE_PAGE";
    public static final String EDIT_SERVICE = "EDIT_SERVICE";
    public static final String VIEW_SERVICE_PAGE = "VIEW_SERVICE_PAGE";
    public static final String DELETE_SERVICE = "DELETE_SERVICE";
    /**
     * The value keeps the identifier's letter order, "ARHCIEVE_SERVICE". It does not share the
     * ARCHIVE_ prefix of ARCHIVE_SERVICE_GROUP or ARCHIVE_CLIENT_GROUP, so a prefix match on
     * "ARCHIVE_" does not find it.
     */
    public static final String ARHCIEVE_SERVICE = "ARHCIEVE_SERVICE";

    //фасад групп услуг
    public static final String LIST_SERVICE_GROUPS_PAGE = "LIST_SERVICE_GROUPS_PAGE";
    /**
     * The create code and the edit page code here say SERVICES_GROUP, while the edit, view, delete
     * and archive codes say SERVICE_GROUP. Each value follows its own name, so code that builds
     * these strings from a pattern would not reproduce all of them.
     */
    public static final String CREATE_SERVICES_GROUP_PAGE = "CREATE_SERVICES_GROUP_PAGE";
    public static final String CREATE_SERVICES_GROUP = "CREATE_SERVICES_GROUP";
    public static final String EDIT_SERVICES_GROUP_PAGE = "EDIT_SERVICES_GROUP_PAGE";
    public static final String EDIT_SERVICE_GROUP = "EDIT_SERVICE_GROUP";
    public static final String VIEW_SERVICE_GROUP_PAGE = "VIEW_SERVICE_GROUP_PAGE";
    public static final String DELETE_SERVICE_GROUP = "DELETE_SERVICE_GROUP";
    public static final String ARCHIVE_SERVICE_GROUP = "ARCHIVE_SERVICE_GROUP";
    /**
     * The value keeps the spelling "SERIVCES" from the identifier. Any stored or compared text
     * must use that exact sequence to match this code.
     */
    public static final String VIEW_SERVICE_GROUP_SERIVCES = "VIEW_SERVICE_GROUP_SERIVCES";
    public static final String LIST_ELIGIBLE_SERVICES = "LIST_ELIGIBLE_SERVICES";
    public static final String ATTACH_SERVICE_TO_SERVICE_GROUP = "ATTACH_SERVICE_TO_SERVICE_GROUP";
    public static final String REMOVE_SERVICE_FROM_SERVICE_GROUP = "REMOVE_SERVICE_FROM_SERVICE_GROUP";

    //фасад абонентов услуг 
    public static final String LIST_SUBSCRIBERS_PAGE = "LIST_SUBSCRIBERS_PAGE";
    /**
     * The subscriber codes follow the usual pairs. The client group codes further down add or
     * remove subscribers under their own values, such as ADD_SUBSCRIBER_TO_GROUP.
     */
    public static final String VIEW_SUBSCRIBER_PAGE = "VIEW_SUBSCRIBER_PAGE";
    public static final String CREATE_SUBSCRIBER_PAGE = "CREATE_SUBSCRIBER_PAGE";
    public static final String CREATE_SUBSCRIBER = "CREATE_SUBSCRIBER";
    public static final String EDIT_SUBSCRIBER_PAGE = "EDIT_SUBSCRIBER_PAGE";
    public static final String EDIT_SUBSCRIBER = "EDIT_SUBSCRIBER";
    public static final String DELETE_SUBSCRIBER = "DELETE_SUBSCRIBER";

    //фасад тариф-планов
    public static final String SEARCH_TARIFF_PLANS = "SEARCH_TARIFF_PLANS";
    /**
     * Seven identifiers, from here through DELETE_INTERNAL_RULES, say INTERNAL_RULES, but their
     * values use RULES_CANCEL_RESERVE or RULE_CANCEL_RESERVE. For example, SEARCH_INTERNAL_RULES
     * holds "SEARCH_RULES_CANCEL_RESERVE" and CREATE_INTERNAL_RULES_PAGE holds
     * "CREATE_RULE_CANCEL_RESERVE_PAGE". Renaming an identifier keeps the text, and editing a
     * string changes it in every class once recompiled.
     */
    public static final String SEARCH_INTERNAL_RULES = "SEARCH_RULES_CANCEL_RESERVE";
    public static final String VIEW_INTERNAL_RULES = "VIEW_RULE_CANCEL_RESERVE";
    public static final String CREATE_INTERNAL_RULES = "CREATE_RULE_CANCEL_RESERVE";
    public static final String CREATE_INTERNAL_RULES_PAGE = "CREATE_RULE_CANCEL_RESERVE_PAGE";
    public static final String EDIT_INTERNAL_RULES_PAGE = "EDIT_RULE_CANCEL_RESERVE_PAGE";
    public static final String EDIT_INTERNAL_RULES = "EDIT_RULE_CANCEL_RESERVE";
    public static final String DELETE_INTERNAL_RULES = "DELETE_RULE_CANCEL_RESERVE";
    public static final String CREATE_TARIFF_PLAN_PAGE = "CREATE_TARIFF_PLAN_PAGE";
    public static final String CREATE_TARIFF_PLAN = "CREATE_TARIFF_PLAN";
    public static final String EDIT_TARIFF_PLAN_PAGE = "EDIT_TARIFF_PLAN_PAGE";
    public static final String EDIT_TARIFF_PLAN = "EDIT_TARIFF_PLAN";
    public static final String DELETE_TARIFF_PLAN = "DELETE_TARIFF_PLAN";
    public static final String VIEW_TARIFF_PLAN_PAGE = "VIEW_TARIFF_PLAN_PAGE";
    /**
     * Both range codes spell TARIFS with one F, unlike TARIFF everywhere else. A match on "TARIFF"
     * therefore skips "RANGE_TARIFS_BY_SERVICE" and its page code.
     */
    public static final String RANGE_TARIFS_BY_SERVICE_PAGE = "RANGE_TARIFS_BY_SERVICE_PAGE";
    public static final String RANGE_TARIFS_BY_SERVICE = "RANGE_TARIFS_BY_SERVICE";

    //фасад групп клиентов 
    public static final String LIST_CLIENT_GROUPS = "LIST_CLIENT_GROUPS";
    /**
     * The client group codes include archive and delete as separate actions, and two view codes
     * for subscribers already in a group versus eligible ones. Each of these has its own string.
     */
    public static final String CREATE_CLIENT_GROUP_PAGE = "CREATE_CLIENT_GROUP_PAGE";
    public static final String CREATE_CLIENT_GROUP = "CREATE_CLIENT_GROUP";
    public static final String EDIT_CLIENT_GROUP_PAGE = "EDIT_CLIENT_GROUP_PAGE";
    public static final String EDIT_CLIENT_GROUP = "EDIT_CLIENT_GROUP";
    public static final String VIEW_CLIENT_GROUP = "VIEW_CLIENT_GROUP";
    public static final String ARCHIVE_CLIENT_GROUP = "ARCHIVE_CLIENT_GROUP";
    public static final String DELETE_CLIENT_GROUP = "DELETE_CLIENT_GROUP";
    public static final String VIEW_CLIENT_GROUP_SUBSCRIBERS = "VIEW_CLIENT_GROUP_SUBSCRIBERS";
    public static final String VIEW_ELIGIBLE_SUBSCRIBERS = "VIEW_ELIGIBLE_SUBSCRIBERS";
    public static final String ADD_SUBSCRIBER_TO_GROUP = "ADD_SUBSCRIBER_TO_GROUP";
    public static final String REMOVE_SUBSCRIBER_FROM_GROUP = "REMOVE_SUBSCRIBER_FROM_GROUP";

    //фасад Асур данные 
    public static final String ASUR_DATA_PAGE = "ASUR_DATA_PAGE";
    /**
     * DELETE_ASUR_DATA and SAVE_ASUR_ID name different objects, data and ID. Neither has a _PAGE
     * counterpart, and ASUR_DATA_PAGE is the only page code in this group.
     */
    public static final String DELETE_ASUR_DATA = "DELETE_ASUR_DATA";
    public static final String SAVE_ASUR_ID = "SAVE_ASUR_ID";

    //фасад УНК фильтры 
    public static final String UEC_FILTERS = "UEC_FILTERS";

    //фасад УНК Бизнес правил 
    public static final String UEC_BUSINESS_RULES = "UEC_BUSINESS_RULES";

    //фасад contract  
    public static final String LIST_CONTRACTS = "LIST_CONTRACTS";
    /**
     * The contract codes put the verb first except TARIFF_PLAN_ACTIVATE and TARIFF_BLOCK, which
     * put the noun first. A match on an ACTIVATE_ prefix does not find them.
     */
    public static final String VIEW_CONTRACT = "VIEW_CONTRACT";
    public static final String CREATE_CONTRACT_PAGE = "CREATE_CONTRACT_PAGE";
    public static final String CREATE_CONTRACT = "CREATE_CONTRACT";
    public static final String EDIT_CONTRACT_PAGE = "EDIT_CONTRACT_PAGE";
    public static final String EDIT_CONTRACT = "EDIT_CONTRACT";
    public static final String DELETE_CONTRACT = "DELETE_CONTRACT";
    public static final String ADD_SERVICES_TO_CONTRACT_PAGE = "ADD_SERVICES_TO_CONTRACT_PAGE";
    public static final String ADD_SERVICES_TO_CONTRACT = "ADD_SERVICES_TO_CONTRACT";
    public static final String ADD_TARIFF_PLANS_TO_CONTRACT_PAGE = "ADD_TARIFF_PLANS_TO_CONTRACT_PAGE";
    public static final String ADD_TARIFF_PLANS_TO_CONTRACT = "ADD_TARIFF_PLANS_TO_CONTRACT";
    public static final String TARIFF_PLAN_ACTIVATE = "TARIFF_PLAN_ACTIVATE";
    public static final String TARIFF_BLOCK = "TARIFF_BLOCK";

    //фасад тариф-план - поставщики услуг 
    public static final String TARIFF_PLAN_ADD_SC = "TARIFF_PLAN_ADD_SC";
    /**
     * SC and SP appear in the values exactly as in the names, with no expansion.
     * TARIFF_PLAN_SC_PAGE and TARIFF_PLAN_SP_PAGE differ by one letter and are distinct codes.
     */
    public static final String TARIFF_PLAN_DELETE_SC = "TARIFF_PLAN_DELETE_SC";
    public static final String TARIFF_PLAN_SAVE_CONFIGURE = "TARIFF_PLAN_SAVE_CONFIGURE";
    public static final String TARIFF_PLAN_ADD_SP = "TARIFF_PLAN_ADD_SP";
    public static final String TARIFF_PLAN_CONFIGURE_PAGE = "TARIFF_PLAN_CONFIGURE_PAGE";
    public static final String ADD_TARIFF_PARAM_PAGE = "ADD_TARIFF_PARAM_PAGE";
    public static final String ADD_TARIFF_PARAM = "ADD_TARIFF_PARAM";
    public static final String DELETE_TARIFF_PARAM = "DELETE_TARIFF_PARAM";
    public static final String TARIFF_PLAN_SC_PAGE = "TARIFF_PLAN_SC_PAGE";
    /**
     * The service account search, view and update codes are declared under the tariff plan
     * heading. Their strings contain SERVICE_ACCOUNT, and no part of them depends on the heading.
     */
    public static final String SEARCH_SERVICE_ACCOUNTS = "SEARCH_SERVICE_ACCOUNTS";
    public static final String TARIFF_PLAN_SP_PAGE = "TARIFF_PLAN_SP_PAGE";
    public static final String VIEW_SERVICE_ACCOUNTS = "VIEW_SERVICE_ACCOUNTS";
    public static final String UPDATE_SERVICE_ACCOUNT = "UPDATE_SERVICE_ACCOUNT";

    //фасад справочников 
    public static final String LIST_DICTIONARIES = "LIST_DICTIONARIES";

    //фасад unc resources 
    public static final String LIST_UEC_RESOURCES = "LIST_UEC_RESOURCES";
    /**
     * These codes share the UEC_ segment with UEC_FILTERS and UEC_BUSINESS_RULES above. A match on
     * "UEC_" collects all of them together.
     */
    public static final String CREATE_UEC_RESOURCE_PAGE = "CREATE_UEC_RESOURCE_PAGE";
    public static final String CREATE_UEC_RESOURCE = "CREATE_UEC_RESOURCE";
    public static final String EDIT_UEC_RESOURCE_PAGE = "EDIT_UEC_RESOURCE_PAGE";
    public static final String EDIT_UEC_RESOURCE = "EDIT_UEC_RESOURCE";

    //фасад roles 
    public static final String ROLES_PAGE = "ROLES_PAGE";
    /**
     * ADD_ROLE_REPORT_PAGE and ADD_ROLE_REPORT form the only write pair in the roles group. The
     * other three codes end in PAGE.
     */
    public static final String VIEW_ROLE_PAGE = "VIEW_ROLE_PAGE";
    public static final String ROLE_REPORTS_PAGE = "ROLE_REPORTS_PAGE";
    public static final String ADD_ROLE_REPORT_PAGE = "ADD_ROLE_REPORT_PAGE";
    public static final String ADD_ROLE_REPORT = "ADD_ROLE_REPORT";

    //фасад запросы 
    public static final String LIST_REQUESTS = "LIST_REQUESTS";
    /**
     * The request codes use VIEW_ with different endings. VIEW_TX_REQUESTS is a suffix of
     * VIEW_TX_RESP_REQUESTS in neither direction, so an exact comparison keeps them apart.
     */
    public static final String VIEW_TX_RESP_REQUESTS = "VIEW_TX_RESP_REQUESTS";
    public static final String VIEW_TX_REQUESTS = "VIEW_TX_REQUESTS";
    public static final String VIEW_OPC_PROGRAM_REQUESTS = "VIEW_OPC_PROGRAM_REQUESTS";
    public static final String VIEW_CARD_STATUS_REQUEST = "VIEW_CARD_STATUS_REQUEST";
    public static final String VIEW_CARD_REQUESTS = "VIEW_CARD_REQUESTS";

    //фасад история тариф-плана
    public static final String SEARCH_TARIFF_PARAM_HISTORY = "SEARCH_TARIFF_PARAM_HISTORY";
    /**
     * The four history codes all start with SEARCH_TARIFF. SEARCH_TARIFF_HISTORY is not a prefix
     * of the others, so each is matched only by its own full string.
     */
    public static final String SEARCH_TARIFF_HISTORY = "SEARCH_TARIFF_HISTORY";
    public static final String SEARCH_TARIFF_SCSP_HISTORY = "SEARCH_TARIFF_SCSP_HISTORY";
    public static final String SEARCH_TARIFF_PLAN_HISTORY = "SEARCH_TARIFF_PLAN_HISTORY";

    //фасад групп тарифов
    public static final String LIST_TARIFF_GROUPS = "LIST_TARIFF_GROUPS";
    /**
     * The tariff group codes include copy and activate/deactivate actions alongside the usual
     * create and delete. ACTIVATE_TARIFF_GROUP appears as a substring inside
     * "DEACTIVATE_TARIFF_GROUP", so only exact equality separates them.
     */
    public static final String VIEW_TARIFF_GROUP = "VIEW_TARIFF_GROUP";
    public static final String DELETE_TARIFF_GROUP = "DELETE_TARIFF_GROUP";
    public static final String COPY_TARIFF_GROUP = "COPY_TARIFF_GROUP";
    public static final String CREATE_TARIFF_GROUP_PAGE = "CREATE_TARIFF_GROUP_PAGE";
    public static final String CREATE_TARIFF_GROUP = "CREATE_TARIFF_GROUP";
    public static final String DEACTIVATE_TARIFF_GROUP = "DEACTIVATE_TARIFF_GROUP";
    public static final String ACTIVATE_TARIFF_GROUP = "ACTIVATE_TARIFF_GROUP";
    public static final String DELETE_SERVICE_FROM_TARIFF_GROUP = "DELETE_SERVICE_FROM_TARIFF_GROUP";
    public static final String ADD_SERVICES_TO_TARIFF_GROUP_PAGE = "ADD_SERVICES_TO_TARIFF_GROUP_PAGE";
    public static final String ADD_SERVICES_TO_TARIFF_GROUP = "ADD_SERVICES_TO_TARIFF_GROUP";

    //фасад Базовые списки 
    public static final String LIST_BASIC_LISTS = "LIST_BASIC_LISTS";
    /**
     * The basic list codes cover both lists and their values. CHANGE_BASIC_LIST_SEQUENCE_NUMBER is
     * the only one here without a create, view or delete verb.
     */
    public static final String CREATE_BASIC_LIST = "CREATE_BASIC_LIST";
    public static final String CREATE_BASIC_LIST_PAGE = "CREATE_BASIC_LIST_PAGE";
    public static final String DELETE_BASIC_LIST = "DELETE_BASIC_LIST";
    public static final String VIEW_BASIC_LIST_VALUES = "VIEW_BASIC_LIST_VALUES";
    public static final String CREATE_BASIC_LIST_VALUE = "CREATE_BASIC_LIST_VALUE";
    public static final String CREATE_BASIC_LIST_VALUE_PAGE = "CREATE_BASIC_LIST_VALUE_PAGE";
    public static final String DELETE_BASIC_LIST_VALUE = "DELETE_BASIC_LIST_VALUE";
    public static final String CHANGE_BASIC_LIST_SEQUENCE_NUMBER = "CHANGE_BASIC_LIST_SEQUENCE_NUMBER";

    //фасад Меняется в зависимости от Базовых списков 
    public static final String LIST_FUNCTIONS = "LIST_FUNCTIONS";
    /**
     * The function codes have a create page pair and a delete code but no edit code. The heading
     * says they depend on basic lists, which the values themselves do not encode.
     */
    public static final String CREATE_FUNCTION_PAGE = "CREATE_FUNCTION_PAGE";
    public static final String CREATE_FUNCTION = "CREATE_FUNCTION";
    public static final String DELETE_FUNCTION = "DELETE_FUNCTION";

    //фасад карты 
    public static final String LIST_CARDS = "LIST_CARDS";
    /**
     * LIST_CARDS and VIEW_CARD are the only card codes here. Edit, create and delete for cards
     * come later under a separate heading, with values such as "EDIT_CARD".
     */
    public static final String VIEW_CARD = "VIEW_CARD";

    //Метаданные контрактов 
    public static final String LIST_METADATA_TYPES = "LIST_METADATA_TYPES";
    /**
     * The metadata type codes end with a view and an update of valid lists. Both use the plural
     * TYPES, while the create and delete codes use the singular TYPE.
     */
    public static final String CREATE_METADATA_TYPE_PAGE = "CREATE_METADATA_TYPE_PAGE";
    public static final String CREATE_METADATA_TYPE = "CREATE_METADATA_TYPE";
    public static final String DELETE_METADATA_TYPE = "DELETE_METADATA_TYPE";
    public static final String VIEW_METADATA_TYPES_VALID_LISTS = "VIEW_METADATA_TYPES_VALID_LISTS";
    public static final String UPDATE_METADATA_TYPES_VALID_LISTS = "UPDATE_METADATA_TYPES_VALID_LISTS";

    //фасад персоны 
    public static final String LIST_PERSONS = "LIST_PERSONS";
    /**
     * The person list and view codes live here, while DELETE_PERSON, EDIT_PERSON and CREATE_PERSON
     * come later under their own heading. Each string stands alone regardless of placement.
     */
    public static final String VIEW_PERSON = "VIEW_PERSON";
    public static final String LIST_PERSONS_ACCOUNTS = "LIST_PERSONS_ACCOUNTS";
    public static final String LIST_PERSONS_CARDS = "LIST_PERSONS_CARDS";
    public static final String LIST_MERGE_PERSONS = "LIST_MERGE_PERSONS";

    //фасад Слияние ЮЛ обращений в ТП/РОПС/СО 
    public static final String MERGE_PERSONS_PAGE = "MERGE_PERSONS_PAGE";
    /**
     * The merge flow has choose and merge codes, each with a page variant. Its cancel code,
     * CANCEL_MERGE_PERSONS, was declared earlier under the NF partner heading.
     */
    public static final String CHOOSE_PERSONS_PAGE = "CHOOSE_PERSONS_PAGE";
    public static final String CHOOSE_PERSONS = "CHOOSE_PERSONS";
    public static final String MERGE_PERSONS = "MERGE_PERSONS";

    //фасад Помощь 
    public static final String HELP_PAGE = "HELP_PAGE";

    // фасад Цены 
    public static final String SEARCH_SOC_PRICES = "SEARCH_SOC_PRICES";
    /**
     * The price codes all carry the SOC_PRICE segment. APPROVE_SOC_PRICE is a separate value from
     * APPROVE_PRODUCT, which is declared under the next heading.
     */
    public static final String SEARCH_SOC_PRICE_FOR_APPROVE = "SEARCH_SOC_PRICE_FOR_APPROVE";
    public static final String APPROVE_SOC_PRICE = "APPROVE_SOC_PRICE";

    //фасад продчутов бэка партнера 
    public static final String APPROVE_PRODUCT = "APPROVE_PRODUCT";

    //фасад продуктов Партнера 
    public static final String SEARCH_PRODUCTS = "SEARCH_PRODUCTS";
    /**
     * The product codes pair with additional-service codes that use the ADD_SERVICE segment.
     * CREATE_PRODUCT_AS_PAGE is its own value and does not equal CREATE_ADD_SERVICE_PAGE.
     */
    public static final String VIEW_PRODUCT = "VIEW_PRODUCT";
    public static final String VIEW_ADD_SERVICE = "VIEW_ADD_SERVICE";
    public static final String CREATE_PRODUCT = "CREATE_PRODUCT";
    public static final String CREATE_PRODUCT_PAGE = "CREATE_PRODUCT_PAGE";
    public static final String EDIT_PRODUCT = "EDIT_PRODUCT";
    public static final String CREATE_PRODUCT_AS_PAGE = "CREATE_PRODUCT_AS_PAGE";
    public static final String EDIT_PRODUCT_PAGE = "EDIT_PRODUCT_PAGE";
    public static final String DELETE_PRODUCT = "DELETE_PRODUCT";
    public static final String CREATE_ADD_SERVICE = "CREATE_ADD_SERVICE";
    public static final String CREATE_ADD_SERVICE_PAGE = "CREATE_ADD_SERVICE_PAGE";
    public static final String EDIT_ADD_SERVICE = "EDIT_ADD_SERVICE";
    public static final String EDIT_ADD_SERVICE_PAGE = "EDIT_ADD_SERVICE_PAGE";
    public static final String DELETE_ADD_SERVICE = "DELETE_ADD_SERVICE";

    //фасад получение каталога продуктов 
    public static final String SEARCH_CATALOG_PRODUCTS = "SEARCH_CATALOG_PRODUCTS";

    //фасад страхование 
    public static final String SEARCH_SOC_PROGRAMS_PAGE = "SEARCH_SOC_PROGRAMS_PAGE";
    /**
     * The SOC program codes nest three levels: program, then volume and category, then category
     * parameter. Each level has its own create, edit and delete strings, with _PAGE variants for
     * create and edit.
     */
    public static final String SEARCH_SOC_PROGRAMS = "SEARCH_SOC_PROGRAMS";
    public static final String CREATE_SOC_PROGRAM_PAGE = "CREATE_SOC_PROGRAM_PAGE";
    public static final String CREATE_SOC_PROGRAM = "CREATE_SOC_PROGRAM";
    public static final String EDIT_SOC_PROGRAM_PAGE = "EDIT_SOC_PROGRAM_PAGE";
    public static final String EDIT_SOC_PROGRAM = "EDIT_SOC_PROGRAM";
    public static final String DELETE_SOC_PROGRAM = "DELETE_SOC_PROGRAM";
    public static final String DELETE_SOC_PROGRAM_VOLUME = "DELETE_SOC_PROGRAM_VOLUME";
    public static final String EDIT_SOC_PROGRAM_VOLUME_PAGE = "EDIT_SOC_PROGRAM_VOLUME_PAGE";
    public static final String EDIT_SOC_PROGRAM_VOLUME = "EDIT_SOC_PROGRAM_VOLUME";
    public static final String CREATE_SOC_PROGRAM_VOLUME_PAGE = "CREATE_SOC_PROGRAM_VOLUME_PAGE";
    public static final String CREATE_SOC_PROGRAM_VOLUME = "CREATE_SOC_PROGRAM_VOLUME";
    public static final String DELETE_SOC_PROGRAM_CATEGORY = "DELETE_SOC_PROGRAM_CATEGORY";
    public static final String EDIT_SOC_PROGRAM_CATEGORY_PAGE = "EDIT_SOC_PROGRAM_CATEGORY_PAGE";
    public static final String EDIT_SOC_PROGRAM_CATEGORY = "EDIT_SOC_PROGRAM_CATEGORY";
    public static final String CREATE_SOC_PROGRAM_CATEGORY_PAGE = "CREATE_SOC_PROGRAM_CATEGORY_PAGE";
    public static final String CREATE_SOC_PROGRAM_CATEGORY = "CREATE_SOC_PROGRAM_CATEGORY";
    public static final String EDIT_SOC_PROGRAM_CATEGORY_PARAMETER_PAGE = "EDIT_SOC_PROGRAM_CATEGORY_PARAMETER_PAGE";
    public static final String EDIT_SOC_PROGRAM_CATEGORY_PARAMETER = "EDIT_SOC_PROGRAM_CATEGORY_PARAMETER";
    public static final String CREATE_SOC_PROGRAM_CATEGORY_PARAMETER_PAGE = "CREATE_SOC_PROGRAM_CATEGORY_PARAMETER_PAGE";
    public static final String CREATE_SOC_PROGRAM_CATEGORY_PARAMETER = "CREATE_SOC_PROGRAM_CATEGORY_PARAMETER";
    public static final String DELETE_SOC_PROGRAM_CATEGORY_PARAMETER = "DELETE_SOC_PROGRAM_CATEGORY_PARAMETER";

    //фасад связка категорий 
    public static final String ADJUST_ADDIT_CATEGORIES_PAGE = "ADJUST_ADDIT_CATEGORIES_PAGE";
    /**
     * The adjust pair spells ADDIT exactly as the name does. Both values start with
     * "ADJUST_ADDIT_CATEGORIES".
     */
    public static final String ADJUST_ADDIT_CATEGORIES = "ADJUST_ADDIT_CATEGORIES";

    //новые заказы тарифов 
    public static final String ORDERS_PAGE = "ORDERS_PAGE";
    /**
     * PAID_ORDER and PAY_PRODUCT_ORDER, further down, are different strings. A search by a shared
     * "PAY" prefix finds only the latter.
     */
    public static final String SEARCH_ORDERS = "SEARCH_ORDERS";
    public static final String PAID_ORDER = "PAID_ORDER";
    public static final String VIEW_ORDER = "VIEW_ORDER";

    //фасад привязка партнера 
    public static final String PARTNER_LINKS_PAGE = "PARTNER_LINKS_PAGE";
    /**
     * The partner link codes have a search page pair, a delete code and a create page pair, and
     * there is no edit code for links.
     */
    public static final String SEARCH_PARTNER_LINKS = "SEARCH_PARTNER_LINKS";
    public static final String DELETE_PARTNER_LINK = "DELETE_PARTNER_LINK";
    public static final String CREATE_PARTNER_LINK_PAGE = "CREATE_PARTNER_LINK_PAGE";
    public static final String CREATE_PARTNER_LINK = "CREATE_PARTNER_LINK";

    //фасад Сертификаты для страхование 
    public static final String CREATE_SOC_CERT_PAGE = "CREATE_SOC_CERT_PAGE";
    /**
     * The SOC certificate codes use CERT in every value. VIEW_SOC_CERT and SEARCH_SOC_CERT have no
     * _PAGE variant, unlike create and edit.
     */
    public static final String EDIT_SOC_CERT_PAGE = "EDIT_SOC_CERT_PAGE";
    public static final String VIEW_SOC_CERT = "VIEW_SOC_CERT";
    public static final String SEARCH_SOC_CERT = "SEARCH_SOC_CERT";
    public static final String CREATE_SOC_CERT = "CREATE_SOC_CERT";
    public static final String DELETE_SOC_CERT = "DELETE_SOC_CERT";
    public static final String EDIT_SOC_CERT = "EDIT_SOC_CERT";

    //фасад Страхователи и застрахованные 
    public static final String DELETE_PERSON = "DELETE_PERSON";
    /**
     * These person write codes complement LIST_PERSONS and VIEW_PERSON declared earlier. Together
     * they share the PERSON segment but remain separate strings.
     */
    public static final String EDIT_PERSON = "EDIT_PERSON";
    public static final String EDIT_PERSON_PAGE = "EDIT_PERSON_PAGE";
    public static final String CREATE_PERSON = "CREATE_PERSON";
    public static final String CREATE_PERSON_PAGE = "CREATE_PERSON_PAGE";

    //фасад основная карта 
    public static final String EDIT_CARD = "EDIT_CARD";
    /**
     * The card write codes sit here, apart from LIST_CARDS and VIEW_CARD above, and follow the
     * same verb-first, _PAGE pairing.
     */
    public static final String EDIT_CARD_PAGE = "EDIT_CARD_PAGE";
    public static final String DELETE_CARD = "DELETE_CARD";
    public static final String CREATE_CARD = "CREATE_CARD";
    public static final String CREATE_CARD_PAGE = "CREATE_CARD_PAGE";

    //фасад отказ \окончание действия 
    public static final String SEARCH_REJECT_DECLINE = "SEARCH_REJECT_DECLINE";
    /**
     * The codes under this heading use REJECT_DECLINE, while the statement codes further down use
     * REJECT_DECL. "VIEW_REJECT_DECL_PAGE" and "VIEW_REJECT_DECLINE" are distinct strings.
     */
    public static final String VIEW_REJECT_DECLINE = "VIEW_REJECT_DECLINE";

    //фасад реестры для ОНПО 
    public static final String SEARCH_SOC_REGISTERS_PAGE = "SEARCH_SOC_REGISTERS_PAGE";
    /**
     * SAVE_SOC_REGISTER and ACTIVATE_SOC_REGISTER use the singular REGISTER, while the search,
     * create, delete and edit codes use REGISTERS. A match on "SOC_REGISTERS" misses the singular
     * two.
     */
    public static final String SEARCH_SOC_REGISTERS = "SEARCH_SOC_REGISTERS";
    public static final String CREATE_SOC_REGISTERS_PAGE = "CREATE_SOC_REGISTERS_PAGE";
    public static final String SAVE_SOC_REGISTER = "SAVE_SOC_REGISTER";
    public static final String DELETE_SOC_REGISTERS = "DELETE_SOC_REGISTERS";
    public static final String EDIT_SOC_REGISTERS_PAGE = "EDIT_SOC_REGISTERS_PAGE";
    public static final String ACTIVATE_SOC_REGISTER = "ACTIVATE_SOC_REGISTER";

    //фасад заявления на отказ\окончание действия договора 
    public static final String CREATE_REJECT_DECL_PAGE = "CREATE_REJECT_DECL_PAGE";
    /**
     * The statement codes end with APPLY_REJECT_DECL, an action with no counterpart in the
     * REJECT_DECLINE group above.
     */
    public static final String CREATE_REJECT_DECL = "CREATE_REJECT_DECL";
    public static final String EDIT_REJECT_DECL_PAGE = "EDIT_REJECT_DECL_PAGE";
    public static final String EDIT_REJECT_DECL = "EDIT_REJECT_DECL";
    public static final String VIEW_REJECT_DECL_PAGE = "VIEW_REJECT_DECL_PAGE";
    public static final String DELETE_REJECT_DECL = "DELETE_REJECT_DECL";
    public static final String APPLY_REJECT_DECL = "APPLY_REJECT_DECL";

    //фасад отчеты 
    public static final String PROCESSING_REPORTS_PAGE = "PROCESSING_REPORTS_PAGE";

    //фасад command 
    public static final String PROCESS_REPORT = "PROCESS_REPORT";

    //фасад command 
    public static final String DELETE_PARTNER_LEGAL_PERSON = "DELETE_PARTNER_LEGAL_PERSON";

    //фасад юр. лица (страхователи) 
    public static final String PARTNER_LEGAL_PERSON_PAGE = "PARTNER_LEGAL_PERSON_PAGE";
    /**
     * The legal person codes pair page and action for create and edit. DELETE_PARTNER_LEGAL_PERSON
     * sits apart under the second command heading but shares the same PARTNER_LEGAL_PERSON
     * segment.
     */
    public static final String CREATE_PARTNER_LEGAL_PERSON_PAGE = "CREATE_PARTNER_LEGAL_PERSON_PAGE";
    public static final String CREATE_PARTNER_LEGAL_PERSON = "CREATE_PARTNER_LEGAL_PERSON";
    public static final String EDIT_PARTNER_LEGAL_PERSON_PAGE = "EDIT_PARTNER_LEGAL_PERSON_PAGE";
    public static final String EDIT_PARTNER_LEGAL_PERSON = "EDIT_PARTNER_LEGAL_PERSON";

    //заказы
    public static final String CREATE_PRODUCT_ORDER_PAGE = "CREATE_PRODUCT_ORDER_PAGE";
    /**
     * Only page codes exist here for creating and editing product orders. SAVE_ORDER and
     * EDIT_ORDER, declared below, carry the action strings under their own headings.
     */
    public static final String EDIT_PRODUCT_ORDER_PAGE = "EDIT_PRODUCT_ORDER_PAGE";

    //оплата
    public static final String PAYMENT_CARD_ORDER_PAGE = "PAYMENT_CARD_ORDER_PAGE";
    /**
     * PAY_PRODUCT_ORDER pairs with PAYMENT_CARD_ORDER_PAGE despite the different wording.
     * EXTRA_PAYMENT_ORDER_PAGE, which follows, has no paired action code.
     */
    public static final String PAY_PRODUCT_ORDER = "PAY_PRODUCT_ORDER";

    //дополнительная оплата
    public static final String EXTRA_PAYMENT_ORDER_PAGE = "EXTRA_PAYMENT_ORDER_PAGE";

    //Окно подтверждения заказа
    public static final String SAVE_ORDER = "SAVE_ORDER";

    //редактирование заказа
    public static final String EDIT_ORDER = "EDIT_ORDER";
}
