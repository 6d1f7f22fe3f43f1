/*
 * Spring MVC controller for the parameters of a report: a paged list, add and edit forms, a
 * standalone check, delete, reordering, and a JSON lookup of a table's columns. The list page
 * keeps its paging and sort state in a SearchCriteria held in the HTTP session, so that state
 * survives between requests. The add and edit POST handlers run the same chain. A resubmit caused
 * by a table change just redisplays the form. Otherwise the validator runs, then name uniqueness
 * within the report, then a service-side check for dynamic parameters, and finally the save and a
 * redirect to the list with a flash message. Every editReportParam view except the blank add form
 * gets its table name, report guid and report name through fillReportParamModelData.
 */
package com.valritix.opc.ui.web.controller.report.params;

import com.valritix.opc.dbaccess.datatypes.sys.ColumnDesc;
import com.valritix.opc.ui.aspect.RequestMethod;
import com.valritix.opc.ui.model.SearchCriteria;
import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.model.report.UiReportParam;
import com.valritix.opc.ui.service.exception.ReportParamNotFoundException;
import com.valritix.opc.ui.service.report.ReportParamsService;
import com.valritix.opc.ui.service.report.ReportsService;
import com.valritix.opc.ui.service.report.SysTablesService;
import com.valritix.opc.ui.util.CommonPagingOptions;
import com.valritix.opc.ui.util.MessageInfo;
import com.valritix.opc.ui.util.PagedListHolder;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;
import com.valritix.opc.ui.web.validators.UiReportParamValidator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class ReportParamsController {

    /**
     * Session key for the list page's SearchCriteria. The key does not include the report guid, so
     * paging and sort chosen while viewing one report carry over when another report's list is
     * opened in the same session.
     */
    public static final String REPORT_PARAMS_CONTROLLER_SEARCH_CRITERIA = "ReportParamsController_searchCriteria";

    @Autowired
    private ReportParamsService reportParamsService;

    @Autowired
    private ReportsService reportsService;

    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Autowired
    private MessageInfo messageInfo;

    @Autowired
    private UiReportParamValidator reportParamValidator;

    @Autowired
    private CommonPagingOptions commonPagingOptions;

    @Autowired
    private SysTablesService sysTablesService;


    /**
     * Maps each column name to its ColumnDesc text and returns the entry set. The LinkedHashMap
     * keeps the order in which the service returned the columns.
     */
    @RequestMapping(value = "/ajax/reportParam/getTableColumns.json", produces = "application/json")
    public @ResponseBody
    Set getTableColumns(
            @RequestParam("tableName") String tableName, HttpServletResponse response) {
        try {
            Map<String, String> uiMap = new LinkedHashMap<String, String>();
            java.util.List<ColumnDesc> columnDescs = sysTablesService.getTableColumns(tableName);
            for ( ColumnDesc desc : columnDescs ) {
                // A repeated column name overwrites the earlier description but keeps the earlier
                // insertion position.
                uiMap.put(desc.getName(), desc.toString());
            }
            return uiMap.entrySet();
        } catch (Throwable e) {
            // Catching Throwable turns any failure into an HTTP 500 status instead of letting it
            // propagate. The null return then means no body is written.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return null;
        }

    }

    @RequestMapping(value = "reportParams.html")
    @RequestMethod(actionCode = "REPORT_PARAMS_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView listReportParams(@RequestParam("reportGuid") String reportGuid,
                                      @RequestParam(value = "page", required = false) Integer page,
                                      @RequestParam(value = "pageSize", required = false) Integer pageSize,
                                      RedirectAttributes redirectAttributes, HttpSession session,
                                      HttpServletRequest request) {
        // A blank or whitespace-only guid sends the user back to the index with a flash error
        // before anything is looked up.
        if ( !StringUtils.hasText(reportGuid) ) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.no.report.guid", "error");
            return new ModelAndView("redirect:/index.html");
        }
        ModelAndView result = new ModelAndView("reportParams");
        UiReport report = reportsService.getById(reportGuid);
        result.addObject("report", report);

        // The criteria object is created once per session. The default sort of orderNumber
        // ascending is applied only when it is first created, so a sort stored in it later is not
        // overwritten on subsequent visits.
        SearchCriteria searchCriteria = (SearchCriteria) session.getAttribute(REPORT_PARAMS_CONTROLLER_SEARCH_CRITERIA);
        if ( searchCriteria == null ) {
            searchCriteria = new SearchCriteria();
            session.setAttribute(REPORT_PARAMS_CONTROLLER_SEARCH_CRITERIA, searchCriteria);
            searchCriteria.setSortIfNotPresent("orderNumber");
            searchCriteria.setSortOrderIfNotPresent("ASC");
        }
        // An explicit page or pageSize parameter always overrides the stored value. Without one,
        // the IfNotPresent setters fill only a missing value, so returning to the list reuses the
        // last page viewed. On a first visit with no parameters, page is 1 and the page size is
        // the first entry of the configured options, which must therefore be non-empty.
        if ( page != null ) {
            searchCriteria.setPage(page);
        } else {
            searchCriteria.setPageIfNotPresent(1);
        }
        if ( pageSize != null ) {
            searchCriteria.setPageSize(pageSize);
        } else {
            searchCriteria.setPageSizeIfNotPresent(commonPagingOptions.getReportParametersListPageOptions().get(0));
        }

        // The service pages this report's parameters using the session criteria; the holder goes
        // to the view as reportParams.
        PagedListHolder paramsList = reportParamsService.getReportParams(reportGuid, searchCriteria);
        result.addObject("reportParams", paramsList);
        return result;
    }


    @RequestMapping(value = "editReportParam.html", method = org.springframework.web.bind.annotation.RequestMethod.GET)
    @RequestMethod(actionCode = "EDIT_REPORT_PARAMS_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView editReportParam(@RequestParam("guid") String guid, RedirectAttributes redirectAttributes,
                                     HttpServletRequest request) {
        // Both a blank guid and a ReportParamNotFoundException from the lookup redirect to the
        // index, each with its own flash message key.
        if ( !StringUtils.hasText(guid) ) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.no.guid", "error");
            return new ModelAndView("redirect:/index.html");
        }
        UiReportParam reportParam = null;
        try {
            reportParam = reportParamsService.getByGuid(guid);
        } catch (ReportParamNotFoundException e) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.no.found", "error");
            return new ModelAndView("redirect:/index.html");
        }
        ModelAndView modelAndView = new ModelAndView("editReportParam");
        modelAndView.addObject("reportParam", reportParam);
        fillReportParamModelData(reportParam, modelAndView);
        return modelAndView;
    }

    @RequestMapping(value = "editReportParam.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    @RequestMethod(actionCode = "EDIT_REPORT_PARAM")
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView editReportParam(@ModelAttribute("reportParam") UiReportParam reportParam,
                                     BindingResult result,
                                     RedirectAttributes redirectAttributes,
                                     HttpServletRequest request) {
        // A resubmit that only signals a table change skips validation and saving and redisplays
        // the form for the new table.
        if ( Boolean.TRUE.equals(new Boolean(reportParam.getTableChange())) ) {
            ModelAndView modelAndView = new ModelAndView("editReportParam");
            fillReportParamModelData(reportParam, modelAndView);
            // resetConditionValues runs only on this path. The validation-failure paths below
            // redisplay the submitted values unchanged.
            reportParam.resetConditionValues();
            return modelAndView;
        }

        // Uniqueness is checked only after field validation passes, so a form with field errors
        // and a duplicate name shows only the field errors.
        reportParamValidator.validate(reportParam, result);
        if ( result.hasErrors() ) {
            ModelAndView modelAndView = new ModelAndView("editReportParam");
            fillReportParamModelData(reportParam, modelAndView);
            return modelAndView;
        }
        // The parameter's own guid is passed so that an unchanged name is not counted as a
        // duplicate of itself. The add path omits it because a new parameter has no stored
        // record yet.
        if ( !reportParamsService.isParamNameUnique(reportParam.getReportGuid(), reportParam.getName(), reportParam.getGuid()) ) {
            // The duplicate error is attached to the name field of the same BindingResult the
            // redisplayed view reads.
            result.rejectValue("name", "reportParam.validation.name.duplicate");
            ModelAndView modelAndView = new ModelAndView("editReportParam");
            fillReportParamModelData(reportParam, modelAndView);
            return modelAndView;
        }
        // Only dynamic parameters get the service check. Its failure is reported as a
        // request-scoped message rather than a binding error, because this path renders the view
        // directly instead of redirecting.
        if ( reportParam.isDynamic() ) {
            if ( !isParameterValid(reportParam) ) {
                ModelAndView modelAndView = new ModelAndView("editReportParam");
                messageInfo.addMessage(request, "reportParam.not.valid", "error");
                fillReportParamModelData(reportParam, modelAndView);
                return modelAndView;
            }
        }
        // After a successful update the handler redirects, with a flash message, to the list for
        // the owning report. A browser refresh therefore does not resubmit the form.
        reportParamsService.update(reportParam);
        redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.success.updated", "info");
        return new ModelAndView("redirect:/reportParams.html?reportGuid=" + reportParam.getReportGuid());
    }

    /**
     * Runs the same service check as the save paths, whatever the dynamic flag is. It never saves
     * and always renders the edit view with a valid or not-valid message.
     */
    @RequestMapping(value = "checkReportParam.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    @RequestMethod(actionCode = "EDIT_REPORT_PARAM")
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView checkReportReportParam(@ModelAttribute("reportParam") UiReportParam reportParam,
                                     BindingResult result,
                                     HttpServletRequest request) {
        ModelAndView modelAndView = new ModelAndView("editReportParam");
        boolean isValid = isParameterValid(reportParam);
        if ( isValid ) {
            messageInfo.addMessage(request, "reportParam.valid", "info");
        } else {
            messageInfo.addMessage(request, "reportParam.not.valid", "error");
        }

        fillReportParamModelData(reportParam, modelAndView);
        return modelAndView;
    }

    /**
     * Any Exception from the service is caught and counted as invalid. Check failures therefore
     * appear as a not-valid message rather than an error page.
     */
    private boolean isParameterValid(UiReportParam reportParam) {
        boolean isValid;
        try {
            isValid = reportParamsService.checkReportParam(reportParam);
        } catch (Exception e) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Reads the report name straight from getById's result, so the parameter's report guid is
     * expected to identify an existing report. Also called by the edit GET, whose reportParam came
     * from the service, and by the check handler.
     */
    private void fillReportParamModelData(UiReportParam reportParam, ModelAndView modelAndView) {
        modelAndView.addObject("tableName", reportParam.getTableName());
        modelAndView.addObject("reportGuid", reportParam.getReportGuid());
        modelAndView.addObject("reportName", reportsService.getById(reportParam.getReportGuid()).getName());
    }

    @RequestMapping(value = "addReportParam.html", method = org.springframework.web.bind.annotation.RequestMethod.GET)
    @RequestMethod(actionCode = "ADD_REPORT_PARAMS_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView addReportParam(@RequestParam("reportGuid") String reportGuid, RedirectAttributes redirectAttributes,
                                    HttpServletRequest request) {
        // Same blank-guid guard as the list page.
        if ( !StringUtils.hasText(reportGuid) ) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.no.report.guid", "error");
            return new ModelAndView("redirect:/index.html");
        }
        ModelAndView modelAndView = new ModelAndView("editReportParam");
        // The new parameter is built with its owning report guid, which later posts carry back
        // through the bound form. No tableName is added, unlike the views filled by
        // fillReportParamModelData.
        modelAndView.addObject("reportParam", new UiReportParam(reportGuid));
        modelAndView.addObject("reportGuid", reportGuid);
        modelAndView.addObject("reportName", reportsService.getById(reportGuid).getName());
        return modelAndView;
    }

    @RequestMapping(value = "addReportParam.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    @RequestMethod(actionCode = "CREATE_REPORT_PARAM")
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView addReportParam(@ModelAttribute("reportParam") UiReportParam reportParam,
                                    BindingResult result,
                                    RedirectAttributes redirectAttributes,
                                    HttpServletRequest request) {

        // Same table-change shortcut as the edit POST: the form is redisplayed and conditions are
        // reset without validating or saving.
        if ( Boolean.TRUE.equals(new Boolean(reportParam.getTableChange())) ) {
            ModelAndView modelAndView = new ModelAndView("editReportParam");
            fillReportParamModelData(reportParam, modelAndView);
            reportParam.resetConditionValues();
            return modelAndView;
        }

        reportParamValidator.validate(reportParam, result);
        if ( result.hasErrors() ) {
            ModelAndView modelAndView = new ModelAndView("editReportParam");
            fillReportParamModelData(reportParam, modelAndView);
            return modelAndView;
        }
        // This two-argument overload is used here and the three-argument one in the edit POST.
        if ( !reportParamsService.isParamNameUnique(reportParam.getReportGuid(), reportParam.getName()) ) {
            result.rejectValue("name", "reportParam.validation.name.duplicate");
            ModelAndView modelAndView = new ModelAndView("editReportParam");
            fillReportParamModelData(reportParam, modelAndView);
            return modelAndView;
        }
        if ( reportParam.isDynamic() ) {
            if ( !isParameterValid(reportParam) ) {
                ModelAndView modelAndView = new ModelAndView("editReportParam");
                messageInfo.addMessage(request, "reportParam.not.valid", "error");
                fillReportParamModelData(reportParam, modelAndView);
                return modelAndView;
            }
        }
        // save is used here where the edit POST uses update; the success message key also differs.
        reportParamsService.save(reportParam);
        redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.success.added", "info");
        return new ModelAndView("redirect:/reportParams.html?reportGuid=" + reportParam.getReportGuid());
    }

    @RequestMapping(value = "deleteReportParam.html", method = org.springframework.web.bind.annotation.RequestMethod.GET)
    @RequestMethod(actionCode = "DELETE_REPORT_PARAM")
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView deleteReportParam(@RequestParam("guid") String guid, @RequestParam("reportGuid") String reportGuid,
                                       RedirectAttributes redirectAttributes, HttpServletRequest request) {
        // Only the parameter guid is checked for blank; the report guid is used as given for the
        // final redirect.
        if ( !StringUtils.hasText(guid) ) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.no.guid", "error");
            return new ModelAndView("redirect:/index.html");
        }
        try {
            // A parameter reported as in use is left in place and the user gets the dependent
            // error. A ReportParamNotFoundException from either service call is turned into the
            // not-found message. Every path after the blank-guid guard ends in the same redirect
            // to the list.
            boolean isInUse = reportParamsService.isParameterInUse(guid);
            if ( !isInUse ) {
                reportParamsService.delete(guid);
                redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.success.deleted", "info");
            } else {
                redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.has.dependent", "error");
            }
        } catch (ReportParamNotFoundException e) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.no.found", "error");
        }

        return new ModelAndView("redirect:/reportParams.html?reportGuid=" + reportGuid);
    }

    @RequestMapping(value = "changeReportParamOrderNumber.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    @RequestMethod(actionCode = "ORDER_CHANGED_REPORT_PARAM")
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView changeReportParamOrderNumber(@RequestParam("guid") String guid, @RequestParam("move") String move,
                                                  RedirectAttributes redirectAttributes, HttpServletRequest request) {
        // move must exactly match an OrderNumberSwapPositions constant name, since valueOf throws
        // IllegalArgumentException for any other string. A null result from the service goes to
        // the index with the no-report-guid message.
        UiReportParam param = reportParamsService.swapOrderNumber(guid, ReportParamsService.OrderNumberSwapPositions.valueOf(move));
        if ( param != null ) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.success.order.changed", "info");
            // The report guid is passed as a model attribute so the redirect carries it to the
            // list page.
            return new ModelAndView("redirect:/reportParams.html", "reportGuid", param.getReportGuid());
        } else {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "reportParam.no.report.guid", "error");
            return new ModelAndView("redirect:/index.html");
        }
    }
}
