/*
 * Spring MVC controller for a user's personal report list, the report configuration form and
 * report generation. A search POST stores its criteria in the HTTP session under a fixed key and
 * redirects to the list page. The list page reads those criteria (or a copy of the defaults),
 * fills in role, sort and paging, and loads the user's processings. Choosing a report by guid
 * opens the configuration form. An AJAX endpoint feeds dependent select lists, and a final POST
 * validates the form, calls the remote report service and either redirects back to the list or
 * redisplays the form.
 */
package com.valritix.opc.ui.web.controller.report;

import com.valritix.opc.dbaccess.dao.report.ReportDynamicListDao;
import com.valritix.opc.dbaccess.dao.report.RpRepParametersDao;
import com.valritix.opc.dbaccess.dto.DynamicListElementDTO;
import com.valritix.opc.dbaccess.model.report.RpRepParameters;
import com.valritix.opc.ui.model.report.UiPersonalReportSearchCriteria;
import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.security.SecurityUser;
import com.valritix.opc.ui.service.ProcessingsService;
import com.valritix.opc.ui.service.UserReportService;
import com.valritix.opc.ui.service.report.ReportsService;
import com.valritix.opc.ui.util.CommonPagingOptions;
import com.valritix.opc.ui.util.MessageInfo;
import com.valritix.opc.ui.util.PagedListHolder;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;
import com.valritix.opc.ui.web.validators.UserReportValidator;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;
import com.valritix.schemas.report.service.types.v1.ReportResponseResultType;
import com.valritix.schemas.report.service.v1.ReportServiceInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.http.MediaType;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Контроллер отвечает за получение отчетов
 *
 */
@Controller
public class UserReportController {

    /**
     * Session attribute key shared by searchPersonalReports, which writes the criteria, and
     * listPersonalReports, which reads them or creates them when absent.
     */
    public static final String USER_REPORT_CONTROLLER_SEARCH_CRITERIA = "UserReportController_searchCriteria";

    private static final Logger logger = LoggerFactory.getLogger(UserReportController.class);

    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Autowired
    private MessageInfo messageInfo;

    @Autowired
    private UserReportService userReportService;

    @Autowired
    private ReportServiceInterface reportServiceClient;

    @Autowired
    private UserReportValidator userReportValidator;

    @Autowired
    private ProcessingsService processingsService;

    @Autowired
    private CommonPagingOptions commonPagingOptions;

    @Autowired
    private ReportsService reportsService;

    /**
     * Injected default criteria. Their page, size and sort values seed each new search, and a
     * mapped copy seeds an empty session.
     */
    @Autowired
    private UiPersonalReportSearchCriteria defaultPersonalReportSearchCriteria;

    @Autowired
    private Mapper mapper;

    @Autowired
    private ReportDynamicListDao reportDynamicListDao;

    @Autowired
    private RpRepParametersDao rpRepParametersDao;

    @Resource
    protected MessageSource messageSource;

    @RequestMapping(value = "searchPersonalReports.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "PERSONAL_REPORTS_PAGE", siteAction = true)
    public ModelAndView searchPersonalReports(@ModelAttribute(value = "personalReportSearchCriteria") UiPersonalReportSearchCriteria reportSearchCriteria, HttpSession session, HttpServletRequest request) {
        // Post-redirect-get: the criteria go into the session and the browser is sent to the list
        // page, which reads them back from there.
        ModelAndView result = new ModelAndView("redirect:/personalReports.html");

        // Paging and sort are reset to the defaults, so a new filter starts from the default first
        // view instead of values posted with the form.
        reportSearchCriteria.setPage(defaultPersonalReportSearchCriteria.getPage());
        reportSearchCriteria.setPageSize(defaultPersonalReportSearchCriteria.getPageSize());
        reportSearchCriteria.setSort(defaultPersonalReportSearchCriteria.getSort());
        reportSearchCriteria.setSortOrder(defaultPersonalReportSearchCriteria.getSortOrder());

        session.setAttribute(USER_REPORT_CONTROLLER_SEARCH_CRITERIA, reportSearchCriteria);

        return result;
    }

    @RequestMapping(value = "personalReports.html")
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "PERSONAL_REPORTS_PAGE", siteAction = true)
    public ModelAndView listPersonalReports(@RequestParam(value = "sort", required = false) String sortProperty,
                                            @RequestParam(value = "dir", defaultValue = "ASC") String dir,
                                            @RequestParam(value = "page", required = false) Integer page,
                                            @RequestParam(value = "pageSize", required = false) Integer pageSize,
                                            HttpSession session, HttpServletRequest request) {
        ModelAndView result = new ModelAndView("personalReports");

        UiPersonalReportSearchCriteria searchCriteria = (UiPersonalReportSearchCriteria)session.getAttribute(USER_REPORT_CONTROLLER_SEARCH_CRITERIA);
        if (searchCriteria == null) {
            // A Dozer copy is stored rather than the injected bean itself, because the steps below
            // mutate the criteria and would otherwise alter the shared defaults for every user.
            searchCriteria = mapper.map(defaultPersonalReportSearchCriteria, UiPersonalReportSearchCriteria.class);
            session.setAttribute(USER_REPORT_CONTROLLER_SEARCH_CRITERIA, searchCriteria);
        }

        // The principal is cast to SecurityUser. The role is set on every request, so the search
        // always carries the current user's role.
        SecurityUser user = (SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        searchCriteria.setUserRole(user.getRole());

        // Sort changes only when the sort parameter has text. Since dir defaults to ASC, a sort
        // link without dir gives ascending order.
        if (StringUtils.hasText(sortProperty)) {
            searchCriteria.setSort(sortProperty);
            searchCriteria.setSortOrder(dir);
        }
        if (page != null) {
            searchCriteria.setPage(page);
        } else {
            // With no page parameter, 1 is handed to setPageIfNotPresent as the fallback instead
            // of overwriting the page unconditionally.
            searchCriteria.setPageIfNotPresent(1);
        }
        if (pageSize != null) {
            searchCriteria.setPageSize(pageSize);
        } else {
            // The fallback page size is the last configured option; for options [10, 20, 50] it is
            // 50. The option list must not be empty, since size()-1 would then be -1.
            searchCriteria.setPageSizeIfNotPresent(commonPagingOptions.getPersonalReportsListPageOptions().get(commonPagingOptions.getPersonalReportsListPageOptions().size()-1));
        }

        String selfGuid = user.getGuid();
        // Results are looked up by the logged-in user's guid together with the prepared criteria,
        // and returned as a paged holder for the view.
        PagedListHolder reports = processingsService.searchUserProcessings(selfGuid, searchCriteria);

        result.addObject("personalReports", reports);
        result.addObject("personalReportSearchCriteria", searchCriteria);

        return result;
    }

    @RequestMapping(value = "chooseReport.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "GET_REPORT_PAGE", siteAction = true)
    public ModelAndView chooseReport(@ModelAttribute("reportGuid") String reportGuid, HttpServletRequest request) {
        // An unknown guid yields null, which adds an error message and returns the index view
        // instead of the form.
        UiReport report = reportsService.getById(reportGuid);
        if(report == null) {
            messageInfo.addMessage(request, "opc.page.userReport.wrong.guid", "error");
            return new ModelAndView("index");
        }

        ModelAndView modelAndView = new ModelAndView("configureReport");
        modelAndView.addObject("report", report);

        return modelAndView;
    }

    /**
     * rollbackFor Exception extends rollback to checked exceptions as well as runtime ones.
     */
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "getReport/ajax/updateDependentSelectUrl.html", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public
    @ResponseBody
    List<DynamicListElementDTO> getDynamicListWithDependsParams(HttpServletRequest request,
                                                                @RequestParam(value = "paramGuid", required = true) String paramGuid,
                                                                @RequestParam(value = "dependParamName", required = true) String dependParamName,
                                                                @RequestParam(value = "dependParamValue", required = true) String dependParamValue) {
        // paramGuid must name an existing parameter, because its dynamic list is dereferenced
        // directly below.
        RpRepParameters selectDb = rpRepParametersDao.getById(paramGuid);
        Map<String, String> params = new HashMap<String, String>();
        List<DynamicListElementDTO> elementsResults = new ArrayList<DynamicListElementDTO>();

        // A non-empty dependent value builds SQL with the flag true and a one-entry map; for
        // dependParamName "region" and value "5" the map is {region=5}. An empty value builds the
        // unfiltered query with false and null.
        if (StringUtils.hasText(dependParamValue)) {
            params.put(dependParamName, dependParamValue);

            elementsResults = reportDynamicListDao.getByNativeSQL(selectDb.getOpcDynamicLists().createNativeSql(true, params));
        } else {
            elementsResults = reportDynamicListDao.getByNativeSQL(selectDb.getOpcDynamicLists().createNativeSql(false, null));
        }
        // The request locale selects the language of the "no option" label.
        Locale locale = RequestContextUtils.getLocale(request);

        // Empty "no option" entry for optional parameters
        DynamicListElementDTO notChoose = new DynamicListElementDTO();
        notChoose.setCode("");
        // The empty string is the default text if the message key is not found.
        notChoose.setName(messageSource.getMessage("opc.page.editContract.select.noOption", null, "", locale));
        // For a parameter that is not required, the empty-code entry is inserted at index 0 so it
        // appears first. This needs the list returned by the DAO to accept insertion.
        if (!selectDb.isIsRequired()) {
            elementsResults.add(0, notChoose);
        }


        return elementsResults;
    }

    @RequestMapping(value = "getReport.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "GET_REPORT_CALL", siteAction = true)
    public ModelAndView getReport(@ModelAttribute("report") UiReport report, BindingResult result, RedirectAttributes redirectAttributes, HttpServletRequest request) {
        // The validator records errors in the BindingResult. On error the form view is returned,
        // and Spring keeps the @ModelAttribute report in the model so the entered values are shown
        // again.
        userReportValidator.validate(report, result);

        if (result.hasErrors()) {
            return new ModelAndView("configureReport");
        }

        try {
            // userReportService turns the UI report into the service request, which is sent
            // through the report service client.
            GetReportResponseType response = reportServiceClient.getReport(userReportService.getReport(report));
            ReportResponseResultType responseResultType = response.getResponseResult();

            // Result code "0" counts as success. The success message and report URL are flash
            // attributes, so they survive the redirect to the list page.
            if ("0".equals(responseResultType.getResult().getCode())) {
                ModelAndView modelAndView = new ModelAndView("redirect:/personalReports.html");
                redirectAwareMessageInfo.addMessage(redirectAttributes, "userReport.get.success", "info");
                redirectAttributes.addFlashAttribute("reportURL", responseResultType.getURL());

                return modelAndView;
            } else {
                // Any other code shows the service's own result text as an error and reopens the
                // form with the submitted report.
                messageInfo.addMessageText(request, responseResultType.getResult().getText(), "error");
                ModelAndView modelAndView = new ModelAndView("configureReport");
                modelAndView.addObject("report", report);

                return modelAndView;
            }
        } catch (Exception e) {
            // Any exception from building the request, the remote call or reading the response is
            // logged, and a generic error message is shown on the redisplayed form.
            logger.error("Не удалось получить ответ.", e);
            messageInfo.addMessage(request, "userReport.get.error", "error");
            ModelAndView modelAndView = new ModelAndView("configureReport");
            modelAndView.addObject("report", report);

            return modelAndView;
        }
    }
}
