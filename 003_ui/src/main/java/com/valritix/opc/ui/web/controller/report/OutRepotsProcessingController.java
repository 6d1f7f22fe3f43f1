/*
 * Runs the outgoing-report processing page using paging search criteria kept in the HTTP session.
 * A GET entry point resets those criteria from a default bean and redirects to the list page. The
 * list page merges any sort, direction, page and page size parameters into the stored criteria,
 * sets the user guid and renders the service's search results next to an empty form-backing
 * report. Submitting a report validates it. On errors the list is re-rendered from the session
 * criteria; otherwise the report is saved and a flash message is set before redirecting back to
 * the list.
 */
package com.valritix.opc.ui.web.controller.report;

import com.valritix.opc.ui.aspect.InjectPagingConfig;
import com.valritix.opc.ui.aspect.RequestMethod;
import com.valritix.opc.ui.model.SearchCriteria;
import com.valritix.opc.ui.model.report.UiOutReportSearchCriteria;
import com.valritix.opc.ui.model.report.UiReport;
import com.valritix.opc.ui.service.report.OutReportsProcessingService;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;
import com.valritix.opc.ui.web.controller.CommonController;
import com.valritix.opc.ui.web.validators.UiReportProcessingValidator;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class OutRepotsProcessingController extends CommonController {

    /**
     * Session attribute key that links all three handlers: the entry point writes the criteria
     * under it, and the list and add handlers read them back.
     */
    public final static String OUT_REPORTS_CONTROLLER_SEARCH_CRITERIA = "ReportsProcessingController_searchCriteria";

    /**
     * Template for fresh criteria; the mapper maps it into a new UiOutReportSearchCriteria each
     * time, so the session object is a separate instance from this bean.
     */
    @Autowired
    SearchCriteria defaultProcessingPagingSearchCriteria;
    @Autowired
    Mapper mapper;
    @Autowired
    OutReportsProcessingService outReportsProcessingService;
    @Autowired
    UiReportProcessingValidator uiReportProcessingValidator;
    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Transactional(rollbackFor = Exception.class)
    @RequestMethod(actionCode = "PROCESSING_REPORTS_PAGE", siteAction = true)
    @RequestMapping(value = "reportsProcessing.html", method = org.springframework.web.bind.annotation.RequestMethod.GET)
    public ModelAndView searchReports(HttpSession session, HttpServletRequest request) {
        // The redirect makes the browser load reportsList.html next, so the list is always built
        // from the criteria reset just below.
        ModelAndView result = new ModelAndView("redirect:/reportsList.html");

        UiOutReportSearchCriteria searchCriteria = mapper.map(defaultProcessingPagingSearchCriteria, UiOutReportSearchCriteria.class);
        // This overwrites any stored criteria, so opening this page drops earlier sort, page and
        // page size choices.
        session.setAttribute(OUT_REPORTS_CONTROLLER_SEARCH_CRITERIA, searchCriteria);
        return result;
    }

    @Transactional(rollbackFor = Exception.class)
    @RequestMapping("reportsList.html")
    @RequestMethod(actionCode = "PROCESSING_REPORTS_PAGE", siteAction = true)
    @InjectPagingConfig(pagingConfigId = "reportsProcessingPageOptions")
    public ModelAndView reports(@RequestParam(value = "sort", required = false) String sortProperty,
                                @RequestParam(value = "dir", required = false) String dir,
                                @RequestParam(value = "page", required = false) Integer page,
                                @RequestParam(value = "pageSize", required = false) Integer pageSize,
                                HttpSession session, HttpServletRequest request) {
        ModelAndView result = new ModelAndView("reportsProcessing");
        // This is null in a new session or when the list URL is opened without going through
        // reportsProcessing.html; the branch below handles that.
        UiOutReportSearchCriteria searchCriteria = (UiOutReportSearchCriteria) session.getAttribute(OUT_REPORTS_CONTROLLER_SEARCH_CRITERIA);

        if (searchCriteria == null) {
            searchCriteria = mapper.map(defaultProcessingPagingSearchCriteria, UiOutReportSearchCriteria.class);
            session.setAttribute(OUT_REPORTS_CONTROLLER_SEARCH_CRITERIA, searchCriteria);
        }

        // A new sort column also takes dir as its order, even when dir is absent. For example,
        // sort=name without dir sets the order to null.
        if (StringUtils.hasText(sortProperty)) {
            searchCriteria.setSort(sortProperty);
            searchCriteria.setSortOrder(dir);
        }
        // A request that omits dir keeps the stored sort order.
        if (StringUtils.hasText(dir)) {
            searchCriteria.setSortOrder(dir);
        }
        // An explicit page wins; without one, setPageIfNotPresent(1) is called instead of setPage,
        // so the stored page is not forced back to 1 here.
        if (page != null) {
            searchCriteria.setPage(page);
        } else {
            searchCriteria.setPageIfNotPresent(1);
        }
        // If pageSize is omitted, the size stored in the session carries over to the next request.
        if (pageSize != null) {
            searchCriteria.setPageSize(pageSize);
        }
        // This is set on every request before searching, so the stored criteria always carry the
        // current getUserGuid() value.
        searchCriteria.setUserGuid(getUserGuid());
        result.addObject("reports", outReportsProcessingService.searchReports(searchCriteria));
        // The empty report backs the add form under the name "report", which addOutReport.html
        // binds on submit.
        result.addObject("report", new UiReport());
        return result;
    }

    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "addOutReport.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    @RequestMethod(actionCode = "PROCESS_REPORT", siteAction = false)
    public ModelAndView addReport(@ModelAttribute("report") UiReport report, RedirectAttributes redirectAttributes,
            BindingResult bindingResult, HttpSession session, HttpServletRequest request) {

        uiReportProcessingValidator.validate(report, bindingResult);

        if (bindingResult.hasErrors()) {
            // The page is rendered directly rather than redirected, so the rejected report and its
            // binding errors stay in the model for display.
            ModelAndView result = new ModelAndView("reportsProcessing");
            UiOutReportSearchCriteria searchCriteria = (UiOutReportSearchCriteria) session.getAttribute(OUT_REPORTS_CONTROLLER_SEARCH_CRITERIA);
            result.addObject("reports", outReportsProcessingService.searchReports(searchCriteria));
            result.addObject("report", report);
            return result;
        }

        try {
            outReportsProcessingService.save(report);
            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.processing.added", "info");
        } catch (Exception e) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.processing.error", "error");
        }
        // Redirect after POST; the list handler reuses the session criteria, so the user comes
        // back to the same sort and page.
        return new ModelAndView("redirect:/reportsList.html");
    }

}
