/*
 * Spring MVC controller for listing, searching, viewing, adding, editing and deleting reports. A
 * search POST binds the filter form, resets paging and sorting to the injected defaults, stores
 * the criteria in the HTTP session and redirects to a GET list page. That list page reads the
 * criteria back, applies any sort or paging request parameters, and asks ReportsService for a
 * PagedListHolder. Both list pages and both search handlers share one session key, so criteria set
 * from either page carry over to the other. The view, edit and delete handlers redirect to
 * reports.html with an error message when the guid is blank or no report is found.
 */
package com.valritix.opc.ui.web.controller.report;

import com.valritix.opc.ui.model.report.UiAdminReportSearchCriteria;
import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.service.report.ReportsService;
import com.valritix.opc.ui.util.CommonPagingOptions;
import com.valritix.opc.ui.util.PagedListHolder;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;
import com.valritix.opc.ui.web.controller.CommonController;
import com.valritix.opc.ui.web.validators.UiReportValidator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class ReportsController extends CommonController {
    /**
     * Session attribute key for the current search criteria; reports.html, adminReports.html and
     * both search POSTs all read or write this same key.
     */
    public static final String REPORTS_CONTROLLER_SEARCH_CRITERIA = "ReportsController_searchCriteria";

    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;
    @Autowired
    private ReportsService reportsService;
    @Autowired
    private UiReportValidator reportValidator;
    @Autowired
    private CommonPagingOptions commonPagingOptions;
    /**
     * Template criteria holding the default page, page size, sort and sort order. The list
     * handlers copy it through the mapper instead of storing it in the session, so changes made in
     * one session never touch this shared bean.
     */
    @Autowired
    private UiAdminReportSearchCriteria defaultAdminReportSearchCriteria;
    /**
     * Used here only to copy defaultAdminReportSearchCriteria into a new
     * UiAdminReportSearchCriteria instance.
     */
    @Autowired
    private Mapper mapper;

    /**
     * Handles the filter form for reports.html and replaces any criteria already in the session.
     * The redirect to the GET page means a browser refresh reloads the list rather than reposting
     * the form.
     */
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "searchReports.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "REPORTS_PAGE", siteAction = true)
    public ModelAndView searchReports(
            @ModelAttribute("reportSearchCriteria") UiAdminReportSearchCriteria reportSearchCriteria,
            HttpSession session,
            HttpServletRequest request) {
        ModelAndView result = new ModelAndView("redirect:/reports.html");
        // Paging and sort are reset to the defaults so a new filter starts from the default page.
        // Without this, an old page number could point past the end of a smaller result set.
        reportSearchCriteria.setPage(defaultAdminReportSearchCriteria.getPage());
        reportSearchCriteria.setPageSize(defaultAdminReportSearchCriteria.getPageSize());
        reportSearchCriteria.setSort(defaultAdminReportSearchCriteria.getSort());
        reportSearchCriteria.setSortOrder(defaultAdminReportSearchCriteria.getSortOrder());
        session.setAttribute(REPORTS_CONTROLLER_SEARCH_CRITERIA, reportSearchCriteria);
        return result;
    }

    /**
     * Builds the user report list from the session criteria. URL parameters override the stored
     * values, and missing ones fall back to defaults, so the page, size and sort chosen on earlier
     * clicks stay in force until the user changes them.
     */
    @RequestMapping("reports.html")
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "REPORTS_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView reports(
            @RequestParam(value = "sort", required = false) String sortProperty,
            @RequestParam(value = "dir", defaultValue = "ASC") String dir,
            @RequestParam(value = "page", required = false) Integer page,
            @RequestParam(value = "pageSize", required = false) Integer pageSize,
            HttpSession session,
            HttpServletRequest request) {
        ModelAndView result = new ModelAndView("reports");
        UiAdminReportSearchCriteria searchCriteria = (UiAdminReportSearchCriteria) session.getAttribute(REPORTS_CONTROLLER_SEARCH_CRITERIA);

        if (searchCriteria == null) {
            // There are no criteria yet (first visit, or the session was reset), so start from a
            // fresh copy of the defaults and keep it in the session for later requests.
            searchCriteria = mapper.map(defaultAdminReportSearchCriteria, UiAdminReportSearchCriteria.class);
            session.setAttribute(REPORTS_CONTROLLER_SEARCH_CRITERIA, searchCriteria);
        }

        // hasText treats null, empty and whitespace-only values as absent. In that case dir is
        // ignored even if it was sent, and only the IfNotPresent setters run, with "name" and
        // "ASC".
        if (StringUtils.hasText(sortProperty)) {
            // An explicit sort always sets the direction too; dir defaults to "ASC", so
            // ?sort=created alone sorts ascending.
            searchCriteria.setSort(sortProperty);
            searchCriteria.setSortOrder(dir);
        } else {
            searchCriteria.setSortIfNotPresent("name");
            searchCriteria.setSortOrderIfNotPresent("ASC");
        }

        if (page != null) {
            searchCriteria.setPage(page);
        } else {
            searchCriteria.setPageIfNotPresent(1);
        }

        if (pageSize != null) {
            searchCriteria.setPageSize(pageSize);
        } else {
            // The fallback page size is the last entry of the configured page-size options; for
            // options [10, 25, 50] it is 50. An empty options list makes get(-1) throw.
            searchCriteria.setPageSizeIfNotPresent(commonPagingOptions.getReportsListPageOptions().get(commonPagingOptions.getReportsListPageOptions().size() - 1));
        }

        // The admin flag is true only when the current role is exactly "ADMIN" (case-sensitive).
        // Putting the constant first means a null role gives false rather than an exception.
        PagedListHolder reportsList = reportsService.searchReports(searchCriteria, getUserGuid(), "ADMIN".equals(getCurrentRole()));
        result.addObject("reports", reportsList);
        result.addObject("reportSearchCriteria", searchCriteria);
        return result;
    }

    /**
     * Same as searchReports, but it redirects to adminReports.html. It writes the shared session
     * key, so the filter also applies the next time reports.html is shown.
     */
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "searchAdminReports.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "REPORTS_PAGE", siteAction = true)
    public ModelAndView searchAdminReports(
            @ModelAttribute("reportSearchCriteria") UiAdminReportSearchCriteria reportSearchCriteria,
            HttpSession session,
            HttpServletRequest request) {
        ModelAndView result = new ModelAndView("redirect:/adminReports.html");
        reportSearchCriteria.setPage(defaultAdminReportSearchCriteria.getPage());
        reportSearchCriteria.setPageSize(defaultAdminReportSearchCriteria.getPageSize());
        reportSearchCriteria.setSort(defaultAdminReportSearchCriteria.getSort());
        reportSearchCriteria.setSortOrder(defaultAdminReportSearchCriteria.getSortOrder());
        session.setAttribute(REPORTS_CONTROLLER_SEARCH_CRITERIA, reportSearchCriteria);
        return result;
    }

    /**
     * Resolves criteria exactly as reports() does, but queries through searchDisplayableReports,
     * which receives only the user guid and no role flag.
     */
    @RequestMapping("adminReports.html")
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "REPORTS_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView adminReports(
            @RequestParam(value = "sort", required = false) String sortProperty,
            @RequestParam(value = "dir", defaultValue = "ASC") String dir,
            @RequestParam(value = "page", required = false) Integer page,
            @RequestParam(value = "pageSize", required = false) Integer pageSize,
            HttpSession session,
            HttpServletRequest request) {
        ModelAndView result = new ModelAndView("adminReports");
        UiAdminReportSearchCriteria searchCriteria = (UiAdminReportSearchCriteria) session.getAttribute(REPORTS_CONTROLLER_SEARCH_CRITERIA);

        if (searchCriteria == null) {
            searchCriteria = mapper.map(defaultAdminReportSearchCriteria, UiAdminReportSearchCriteria.class);
            session.setAttribute(REPORTS_CONTROLLER_SEARCH_CRITERIA, searchCriteria);
        }

        if (StringUtils.hasText(sortProperty)) {
            searchCriteria.setSort(sortProperty);
            searchCriteria.setSortOrder(dir);
        } else {
            searchCriteria.setSortIfNotPresent("name");
            searchCriteria.setSortOrderIfNotPresent("ASC");
        }

        if (page != null) {
            searchCriteria.setPage(page);
        } else {
            searchCriteria.setPageIfNotPresent(1);
        }

        if (pageSize != null) {
            searchCriteria.setPageSize(pageSize);
        } else {
            searchCriteria.setPageSizeIfNotPresent(commonPagingOptions.getReportsListPageOptions().get(commonPagingOptions.getReportsListPageOptions().size() - 1));
        }

        PagedListHolder reportsList = reportsService.searchDisplayableReports(searchCriteria, getUserGuid());
        result.addObject("reports", reportsList);
        result.addObject("reportSearchCriteria", searchCriteria);
        return result;
    }

    /**
     * Shows one report read-only. A blank guid and an unknown guid each send the user back to
     * reports.html with a different error message key.
     */
    @RequestMapping(value = "viewReport.html", method = RequestMethod.GET)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "REPORT_UPDATE_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView viewReport(@RequestParam("guid") String guid,
                                   RedirectAttributes redirectAttributes,
                                   HttpServletRequest request) {
        if (!StringUtils.hasText(guid)) {
            // The message is attached through this request's RedirectAttributes so it can reach
            // the page after the redirect.
            redirectAwareMessageInfo.addMessage(redirectAttributes, "report.guid.required", "error");
            return new ModelAndView("redirect:/reports.html");
        }
        UiReport uiReport = reportsService.getById(guid);
        if (uiReport == null) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "report.not.found", "error");
            return new ModelAndView("redirect:/reports.html");
        } else {
            ModelAndView modelAndView = new ModelAndView("viewReport");
            modelAndView.addObject("report", uiReport);
            modelAndView.addObject("reportName", uiReport.getName());
            return modelAndView;
        }
    }

    /**
     * Loads an existing report into the editReport form. Unlike viewReport, it also exposes
     * reportGuid for the form.
     */
    @RequestMapping(value = "editReport.html", method = RequestMethod.GET)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "REPORT_UPDATE_PAGE", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView editReport(@RequestParam("guid") String guid,
                                   RedirectAttributes redirectAttributes,
                                   HttpServletRequest request) {

        if (!StringUtils.hasText(guid)) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "report.guid.required", "error");
            return new ModelAndView("redirect:/reports.html");
        }

        UiReport uiReport = reportsService.getById(guid);

        if (uiReport == null) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "report.not.found", "error");
            return new ModelAndView("redirect:/reports.html");
        } else {
            ModelAndView modelAndView = new ModelAndView("editReport");
            modelAndView.addObject("report", uiReport);
            modelAndView.addObject("reportName", uiReport.getName());
            modelAndView.addObject("reportGuid", uiReport.getGuid());
            return modelAndView;
        }
    }

    /**
     * Saves edits to an existing report. Validation errors are written into the BindingResult and,
     * if any are present, the form is shown again without saving.
     */
    @RequestMapping(value = "editReport.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "EDIT_REPORT")
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView editReport(@ModelAttribute("report") UiReport report,
                                   BindingResult result,
                                   RedirectAttributes redirectAttributes,
                                   HttpServletRequest request) {

        reportValidator.validate(report, result);
        if (result.hasErrors()) {
            // The bound report stays in the model under "report", so the form shows what the user
            // typed along with the errors.
            ModelAndView modelAndView = new ModelAndView("editReport");
            modelAndView.addObject("reportGuid", report.getGuid());
            // The name is read from the stored report, not from the posted form, so the page shows
            // the saved name even if the user changed the name field.
            modelAndView.addObject("reportName", reportsService.getById(report.getGuid()).getName());
            return modelAndView;
        }

        // The update runs only after validation passes; the method is @Transactional with
        // rollbackFor Exception, so a failure here rolls back the transaction.
        reportsService.update(report, request);
        redirectAwareMessageInfo.addMessage(redirectAttributes, "success.report.updated", "info");

        // The guid goes into the model for the redirect to viewReport.html, where it is read as
        // the required guid request parameter.
        return new ModelAndView("redirect:/viewReport.html", "guid", report.getGuid());
    }


    /**
     * Opens the add form using the same editReport view as editing, with an empty UiReport and no
     * reportGuid or reportName.
     */
    @RequestMapping(value = "addReport.html", method = RequestMethod.GET)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "REPORT_ADD_PAGE", siteAction = true)
    public ModelAndView addReport(HttpServletRequest request) {
        ModelAndView modelAndView = new ModelAndView("editReport");
        modelAndView.addObject("report", new UiReport());
        return modelAndView;
    }

    @RequestMapping(value = "addReport.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "CREATE_REPORT", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView addReport(@ModelAttribute("report") UiReport report,
                                  BindingResult result,
                                  RedirectAttributes redirectAttributes,
                                  HttpServletRequest request) {

        // As on edit, the validator fills the BindingResult. On errors the bound report is shown
        // again with no guid or stored name, since the report has not been saved yet.
        reportValidator.validate(report, result);
        if (result.hasErrors()) {
            return new ModelAndView("editReport");
        }

        // getGuid is read only after save, so the redirect uses whatever guid the report holds
        // once it is saved.
        reportsService.save(report, request);
        redirectAwareMessageInfo.addMessage(redirectAttributes, "success.report.added", "info");

        return new ModelAndView("redirect:/viewReport.html", "guid", report.getGuid());
    }

    /**
     * Deletes a report on a GET request. A report that hasProcessings reports as true is left in
     * place with an info message; in every case except a blank guid the user ends up on
     * reports.html.
     */
    @RequestMapping(value = "deleteReport.html", method = RequestMethod.GET)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "DELETE_REPORT", siteAction = true)
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView deleteReport(@RequestParam("guid") String guid,
                                     RedirectAttributes redirectAttributes,
                                     HttpServletRequest request) {

        if (!StringUtils.hasText(guid)) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "report.guid.required", "error");
            return new ModelAndView("redirect:/reports.html");
        }

        // This check comes before delete, so a report that still has processings is never passed
        // to reportsService.delete here.
        if (reportsService.hasProcessings(guid)) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "report.guid.hasProcessings", "info");
        } else {
            reportsService.delete(guid);
            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.report.deleteReport", "info");
        }
        return new ModelAndView("redirect:/reports.html");
    }

}
