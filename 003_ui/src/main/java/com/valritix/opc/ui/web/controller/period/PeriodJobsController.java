/*
 * Handles a job search: the posted criteria are validated, their paging and sorting are reset to
 * injected defaults, and they are stored in the session before redirecting to the list page. The
 * list page reads those session criteria, or a copy of the defaults when there are none, applies
 * any sort, page or page-size parameters to them, runs the search and renders the result. Two AJAX
 * endpoints return the last request or response text of one job, found by its guid, HTML-escaped
 * as plain text.
 */
package com.valritix.opc.ui.web.controller.period;

import com.valritix.opc.ui.model.period.UiPeriodJobsSearchCriteria;
import com.valritix.opc.ui.service.PeriodJobsService;
import com.valritix.opc.ui.util.PagedListHolder;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;
import com.valritix.opc.ui.web.validators.UiPeriodJobsSearchCriteriaValidator;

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
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.util.HtmlUtils;

@Controller
public class PeriodJobsController {

	/**
	 * Session key read by listPeriodJobs and written by both handlers.
	 */
	public static final String JOB_CONTROLLER_SEARCH_CRITERIA = "PeriodJobsController_searchCriteria";

	@Autowired
	private Mapper mapper;

	/**
	 * Template for page, page size, sort and order; the shown code reads it but never changes it
	 * or stores it in the session.
	 */
	@Autowired
	private UiPeriodJobsSearchCriteria defaultSearchCriteria;

	@Autowired
	private PeriodJobsService periodJobsService;

        @Autowired
        RedirectAwareMessageInfo redirectAwareMessageInfo;

        @Autowired
        UiPeriodJobsSearchCriteriaValidator searchCriteriaValidator;

	@RequestMapping(value = "searchPeriodJobs.html", method = RequestMethod.POST)
	@com.valritix.opc.ui.aspect.RequestMethod
	public ModelAndView searchPeriodJobs(
					@ModelAttribute("periodJobsSearchCriteria") UiPeriodJobsSearchCriteria searchCriteria, BindingResult result, HttpSession session,
					HttpServletRequest request) {

		// A date that does not parse is shown with its error on the form over the list as it was,
		// instead of being stored for the list page, whose mapping of the criteria would fail on it.
		searchCriteriaValidator.validate(searchCriteria, result);
		if (result.hasErrors()) {
			// Null sort, page and size leave the stored criteria's paging untouched, and the
			// rejected criteria replace the model entry so the form shows what was typed next to
			// its errors.
			return listPeriodJobs(null, "ASC", null, null, session, request).addObject("periodJobsSearchCriteria", searchCriteria);
		}

		// A new filter does not inherit the page number or sort of the previous result list.
		searchCriteria.setPage(defaultSearchCriteria.getPage());
		searchCriteria.setPageSize(defaultSearchCriteria.getPageSize());
		searchCriteria.setSort(defaultSearchCriteria.getSort());
		searchCriteria.setSortOrder(defaultSearchCriteria.getSortOrder());

		session.setAttribute(JOB_CONTROLLER_SEARCH_CRITERIA, searchCriteria);
		// Redirecting after the POST means reloading the list page repeats only the GET, not the
		// form submission.
		return new ModelAndView("redirect:/listPeriodJobs.html");
	}

	@RequestMapping(value = "listPeriodJobs.html")
	@Transactional(rollbackFor = { Exception.class })
	@com.valritix.opc.ui.aspect.RequestMethod
	public ModelAndView listPeriodJobs(
					@RequestParam(value = "sort", required = false) String sortProperty,
					@RequestParam(value = "dir", defaultValue = "ASC") String dir,
					@RequestParam(value = "page", required = false) Integer page,
					@RequestParam(value = "pageSize", required = false) Integer pageSize, HttpSession session,
					HttpServletRequest request) {

		UiPeriodJobsSearchCriteria searchCriteria = (UiPeriodJobsSearchCriteria) session.getAttribute(JOB_CONTROLLER_SEARCH_CRITERIA);
		if(searchCriteria == null){
			// Mapping to a new instance keeps later setter calls from changing the injected
			// defaults that searchPeriodJobs copies from.
			searchCriteria = mapper.map(defaultSearchCriteria, UiPeriodJobsSearchCriteria.class);
			session.setAttribute(JOB_CONTROLLER_SEARCH_CRITERIA, searchCriteria);
		}
		// The direction is applied only together with a sort property: sort=name&dir=DESC sets
		// both, while dir=DESC alone changes nothing.
		if (StringUtils.hasText(sortProperty)) {
			searchCriteria.setSort(sortProperty);
			searchCriteria.setSortOrder(dir);
		}
		// These setters change the object held in the session, so the next request without
		// parameters keeps the same page and size.
		if (page != null) {
			searchCriteria.setPage(page);
		}
		if (pageSize != null) {
			searchCriteria.setPageSize(pageSize);
		}
		PagedListHolder listHolder = periodJobsService.search(searchCriteria);
		ModelAndView mav = new ModelAndView("periodJobs", "periodJobs", listHolder);
		mav.addObject("periodJobsSearchCriteria", searchCriteria);
		return mav;
	}

	@RequestMapping(value = "jobs/ajax/getJobRequest.html", method = RequestMethod.GET, produces = "text/plain;charset=UTF-8")
	@Transactional(rollbackFor = { Exception.class })
	@ResponseBody
	public String getJobRequest(
					@RequestParam(value = "guid", required = true) String guid) {
		// The job found by the guid supplies its last stored request text.
		String request = periodJobsService.getById(guid).getLastRequest();
		// Escaping makes markup in the stored text show literally if the caller inserts it into
		// the page.
		return HtmlUtils.htmlEscape(request);
	}

	@RequestMapping(value = "jobs/ajax/getJobResponse.html", method = RequestMethod.GET, produces = "text/plain;charset=UTF-8")
	@Transactional(rollbackFor = { Exception.class })
	@ResponseBody
	public String getJobResponse(
					@RequestParam(value = "guid", required = true) String guid) {
		String  response = periodJobsService.getById(guid).getLastResponse();
		// Same escaping as the request text, applied to the last stored response.
		return HtmlUtils.htmlEscape(response);
	}
}
