/*
 * Serves the role pages of the web UI: a paged list of roles, one role's details, the reports
 * linked to a role, and a search for reports that can be linked to it, plus POST actions that add
 * or remove such a link. Each list page keeps its criteria (sort, direction, page, page size) in
 * the HTTP session under its own key, starting from a mapper copy of an injected default when the
 * session has none. Request parameters override the stored values, so paging and sorting persist
 * between visits. The POST search form resets paging and sort, stores the criteria and redirects
 * to the GET search page. Add and delete redirect to the role's reports page with a flash message,
 * while a role lookup that throws RoleNotFoundException renders the index view with an error
 * message.
 */
package com.valritix.opc.ui.web.controller.roles;

import com.valritix.opc.ui.aspect.RequestMethod;
import com.valritix.opc.ui.model.SearchCriteria;
import com.valritix.opc.ui.model.roles.AddRoleReportSearchCriteria;
import com.valritix.opc.ui.service.RolesService;
import com.valritix.opc.ui.service.exception.ReportAlreadyAddedForRoleException;
import com.valritix.opc.ui.service.exception.RoleNotFoundException;
import com.valritix.opc.ui.util.CommonPagingOptions;
import com.valritix.opc.ui.util.MessageInfo;
import com.valritix.opc.ui.util.PagedListHolder;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class RolesController {

	/**
	 * Session attribute names, one per list page, so each page keeps its criteria apart from the
	 * others; being public, the same names can be used outside this class.
	 */
	public static final String ROLES_CONTROLLER_ROLE_SEARCH_CRITERIA = "RolesController_roleSearchCriteria";
	
	public static final String ROLES_CONTROLLER_ROLE_REPORTS_SEARCH_CRITERIA = "RolesController_roleReportsSearchCriteria";
	
	public static final String ROLES_CONTROLLER_ADD_ROLE_REPORT_SEARCH_CRITERIA = "RolesController_addRoleReportSearchCriteria";

	private static final Logger log = LoggerFactory.getLogger(RolesController.class);
	
	@Autowired
	private RolesService rolesService;
	
	@Autowired
	private CommonPagingOptions commonPagingOptions;
	
	/**
	 * Injected defaults are only read here: list handlers map a copy before changing it, so
	 * per-session sort and paging never alter these objects.
	 */
	@Autowired
	@Qualifier("defaultRoleSearchCriteria")
	private SearchCriteria defaultRoleSearchCriteria;

	@Autowired
	@Qualifier("defaultRoleReportsSearchCriteria")
	private SearchCriteria defaultRoleReportsSearchCriteria;
	
	@Autowired
	@Qualifier("defaultAddRoleReportsSearchCriteria")
	private AddRoleReportSearchCriteria defaultAddRoleReportsSearchCriteria;
	
	@Autowired
	private Mapper mapper;
	
	@Autowired
	private MessageInfo messageInfo;
	
	@Autowired
	private RedirectAwareMessageInfo redirectAwareMessageInfo;
	
	/**
	 * Основная форма отображения списка Ролей
	 */
	@RequestMapping(value = "roles.html")
	@RequestMethod(actionCode = "ROLES_PAGE", siteAction = true)
	@Transactional(readOnly = true)
	public ModelAndView listRoles(@RequestParam(value = "sort", required = false) String sortProperty, 
			@RequestParam(value = "dir", defaultValue = "ASC") String dir,
			@RequestParam(value = "page", required = false) Integer page,
			@RequestParam(value = "pageSize", required = false) Integer pageSize,
			HttpSession session, HttpServletRequest request) {
				
		ModelAndView result = new ModelAndView("roles");	
		
		// The object taken from the session is changed in place by the setters below and then
		// stored again, so a visit without parameters reuses the last sort and page.
		SearchCriteria roleSearchCriteria = (SearchCriteria) session.getAttribute(ROLES_CONTROLLER_ROLE_SEARCH_CRITERIA);
		if (roleSearchCriteria == null) {
			roleSearchCriteria = mapper.map(defaultRoleSearchCriteria, SearchCriteria.class);
		}
		
		// An explicit sort replaces both column and direction; without one, "code" and "ASC" are
		// passed to the IfNotPresent setters so that an earlier choice kept in the session is not
		// replaced.
		if (StringUtils.hasText(sortProperty)) {
			roleSearchCriteria.setSort(sortProperty);
			roleSearchCriteria.setSortOrder(dir);
		} else {
			roleSearchCriteria.setSortIfNotPresent("code");
			roleSearchCriteria.setSortOrderIfNotPresent("ASC");
		}

		if (page != null) {
			roleSearchCriteria.setPage(page);
		} else {
			roleSearchCriteria.setPageIfNotPresent(1);
		}
		
		if (pageSize != null) {
			roleSearchCriteria.setPageSize(pageSize);
		} else {
			// With no pageSize the default is the last entry of the configured options, e.g. [10,
			// 25, 50] gives 50; an empty list would make get(-1) throw.
			roleSearchCriteria.setPageSizeIfNotPresent(commonPagingOptions.getRolesListPageOptions().get(commonPagingOptions.getRolesListPageOptions().size() - 1));
		}
		
		PagedListHolder rolesList = rolesService.searchRoles(roleSearchCriteria);
		result.addObject("roles", rolesList);
		// Storing is needed on the first visit, when the criteria are a fresh copy that is not yet
		// in the session.
		session.setAttribute(ROLES_CONTROLLER_ROLE_SEARCH_CRITERIA, roleSearchCriteria);
		
		return result;
	}
	
	/**
	 * Обработчик формы отображения информации о Роли
	 */
	@RequestMapping(value = "viewRole.html")
	@RequestMethod(actionCode = "VIEW_ROLE_PAGE", siteAction = true)
	@Transactional(readOnly = true)
	public ModelAndView viewRole(@RequestParam(value = "code", required = true) String code, HttpServletRequest request) {
		
		try {

			ModelAndView result = new ModelAndView("viewRole");

			// getRoleByCode throws RoleNotFoundException for an unknown code, which is handled
			// below instead of rendering an empty page.
			result.addObject("role", rolesService.getRoleByCode(code));
			
			return result;
		
		} catch (RoleNotFoundException e) {
		
			log.warn("Role was not found in DB.", e);
			messageInfo.addMessage(request, "error.viewRole.roleNotFound", "error");
			// The index view is rendered, not redirected to, so the message added to this request
			// is still there when the page is drawn.
			return new ModelAndView("index");
		
		}
	}

	/**
	 * Same criteria handling as listRoles but under its own session key and page-size options; the
	 * criteria are not keyed by role code, so moving to another role keeps the previous role's
	 * sort and page.
	 */
	@RequestMapping(value = "roleReports.html")
	@RequestMethod(actionCode = "ROLE_REPORTS_PAGE", siteAction = true)
	@Transactional(readOnly = true)
	public ModelAndView roleReports(@RequestParam("code") String code, 
			@RequestParam(value = "sort", required = false) String sortProperty, 
			@RequestParam(value = "dir", defaultValue = "ASC") String dir,
			@RequestParam(value = "page", required = false) Integer page,
			@RequestParam(value = "pageSize", required = false) Integer pageSize,
			HttpSession session, HttpServletRequest request) {
		
		try {

			ModelAndView result = new ModelAndView("roleReports");
			
    		SearchCriteria roleReportsSearchCriteria = (SearchCriteria) session.getAttribute(ROLES_CONTROLLER_ROLE_REPORTS_SEARCH_CRITERIA);
    		if (roleReportsSearchCriteria == null) {
    			roleReportsSearchCriteria = mapper.map(defaultRoleReportsSearchCriteria, SearchCriteria.class);
    		}
    		
    		if (StringUtils.hasText(sortProperty)) {
    			roleReportsSearchCriteria.setSort(sortProperty);
    			roleReportsSearchCriteria.setSortOrder(dir);
    		} else {
    			roleReportsSearchCriteria.setSortIfNotPresent("code");
    			roleReportsSearchCriteria.setSortOrderIfNotPresent("ASC");
    		}

    		if (page != null) {
    			roleReportsSearchCriteria.setPage(page);
    		} else {
    			roleReportsSearchCriteria.setPageIfNotPresent(1);
    		}
    		
    		if (pageSize != null) {
    			roleReportsSearchCriteria.setPageSize(pageSize);
    		} else {
    			roleReportsSearchCriteria.setPageSizeIfNotPresent(commonPagingOptions.getRoleReportsListPageOptions().get(commonPagingOptions.getRoleReportsListPageOptions().size() - 1));
    		}
    		
			// If this lookup throws, the setAttribute below is skipped: a criteria copy built from
			// the default is then lost, while one taken from the session already carries the new
			// values.
			result.addObject("role", rolesService.getRoleByCode(code));
			result.addObject("roleReports", rolesService.searchReportsByRole(code, roleReportsSearchCriteria)); 
			
    		session.setAttribute(ROLES_CONTROLLER_ROLE_REPORTS_SEARCH_CRITERIA, roleReportsSearchCriteria);			
			
			return result;
		} catch (RoleNotFoundException e) {
			log.warn("Role was not found in DB.", e);
			messageInfo.addMessage(request, "error.roleReports.roleNotFound", "error");
			return new ModelAndView("index");
		}	
		
	}
	
	/**
	 * Both outcomes redirect to the same reports page; any exception from the service is logged
	 * and shown as a generic error flash message instead of an error page.
	 */
	@RequestMapping(value = "deleteRoleReport.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
	@RequestMethod(actionCode = "ROLE_REPORTS_PAGE")
	@Transactional
	public ModelAndView deleteRoleReport(@RequestParam("roleCode") String roleCode, 
			@RequestParam("reportGuid") String reportGuid, RedirectAttributes redirectAttributes, HttpServletRequest request) {
		
		try {
		
			ModelAndView result = new ModelAndView("redirect:/roleReports.html?code=" + roleCode);
			
			rolesService.deleteRoleReport(roleCode, reportGuid);
			// RedirectAttributes carries the message across the redirect, unlike messageInfo,
			// which the handlers above use with a rendered view.
			redirectAwareMessageInfo.addMessage(redirectAttributes, "success.deleteRoleReport.generic", "info");
			
			return result;
		} catch (Exception e) {
			log.error("Report cannot be deleted", e);
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.deleteRoleReport.generic", "error");
			return new ModelAndView("redirect:/roleReports.html?code=" + roleCode);
		}
		
	}
	
	/**
	 * Unlike the other lists there are no IfNotPresent defaults: absent parameters leave the
	 * stored or default-copied values as they are.
	 */
	@RequestMapping(value = "searchReportsForRole.html", method = org.springframework.web.bind.annotation.RequestMethod.GET)
	@RequestMethod(actionCode = "ADD_ROLE_REPORT_PAGE", siteAction = true)
	@Transactional(readOnly = true)
	public ModelAndView searchReportsForRole(@RequestParam(value = "code", required = true) String code, 
			@RequestParam(value = "sort", required = false) String sortProperty, 
			@RequestParam(value = "dir", defaultValue = "ASC") String dir,
			@RequestParam(value = "page", required = false) Integer page,
			@RequestParam(value = "pageSize", required = false) Integer pageSize,
			HttpSession session, HttpServletRequest request) {
		
		try {
			ModelAndView result = new ModelAndView("searchReportsForRole");
			
			AddRoleReportSearchCriteria addRoleReportSearchCriteria = (AddRoleReportSearchCriteria) session.getAttribute(ROLES_CONTROLLER_ADD_ROLE_REPORT_SEARCH_CRITERIA);
			if (addRoleReportSearchCriteria == null) {
				addRoleReportSearchCriteria = mapper.map(defaultAddRoleReportsSearchCriteria, AddRoleReportSearchCriteria.class);
			}
			
    		if (StringUtils.hasText(sortProperty)) {
    			addRoleReportSearchCriteria.setSort(sortProperty);
    			addRoleReportSearchCriteria.setSortOrder(dir);
    		}
    		if (page != null) {
    			addRoleReportSearchCriteria.setPage(page);
    		}
    		
    		if (pageSize != null) {
    			addRoleReportSearchCriteria.setPageSize(pageSize);
    		}
    		
    		// Exposed under the same name as the POST handler's @ModelAttribute, so the search
    		// form is filled from and posts back into these criteria.
    		result.addObject("addRoleReportSearchCriteria", addRoleReportSearchCriteria);
    		// Saved before the role lookup, so the criteria stay in the session even when the role
    		// is then not found.
    		session.setAttribute(ROLES_CONTROLLER_ADD_ROLE_REPORT_SEARCH_CRITERIA, addRoleReportSearchCriteria);
			
			result.addObject("role", rolesService.getRoleByCode(code));
			result.addObject("reports", rolesService.searchReportsForAddToRole(code, addRoleReportSearchCriteria));
			
			return result;
		}
		catch (RoleNotFoundException e) {
			log.warn("Role was not found in DB.", e);
			messageInfo.addMessage(request, "error.searchReportsForRole.roleNotFound", "error");
			return new ModelAndView("index");
		}
	}
	
	/**
	 * Binds the submitted form into a new criteria object and replaces whatever the session held;
	 * it then redirects to the GET handler, which reads the stored criteria back and runs the
	 * search.
	 */
	@RequestMapping(value = "searchReportsForRole.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
	@RequestMethod(actionCode = "ADD_ROLE_REPORT_PAGE", siteAction = true)
	@Transactional(readOnly = true)
	public ModelAndView searchReportsForRole(@RequestParam(value = "code", required = true) String code, 
			@ModelAttribute("addRoleReportSearchCriteria") AddRoleReportSearchCriteria addRoleReportSearchCriteria,
			HttpSession session, HttpServletRequest request) {
		
		ModelAndView result = new ModelAndView("redirect:/searchReportsForRole.html?code=" + code);
		
		// Paging and sort come from the injected default rather than the form, so a new filter
		// starts over, e.g. filtering while on page 5 goes back to the default page and sort.
		addRoleReportSearchCriteria.setPage(defaultAddRoleReportsSearchCriteria.getPage());
		addRoleReportSearchCriteria.setPageSize(defaultAddRoleReportsSearchCriteria.getPageSize());
		addRoleReportSearchCriteria.setSort(defaultAddRoleReportsSearchCriteria.getSort());
		addRoleReportSearchCriteria.setSortOrder(defaultAddRoleReportsSearchCriteria.getSortOrder());
		
		session.setAttribute(ROLES_CONTROLLER_ADD_ROLE_REPORT_SEARCH_CRITERIA, addRoleReportSearchCriteria);
		
		return result;
	}
	
	/**
	 * Links a report to a role and returns to that role's reports page, reporting the outcome as a
	 * flash message.
	 */
	@RequestMapping(value = "addReportForRole.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
	@RequestMethod(actionCode = "ADD_ROLE_REPORT", siteAction = false)
	@Transactional
	public ModelAndView addReportForRole(@RequestParam(value = "roleCode", required = true) String roleCode, 
			@RequestParam(value = "reportGuid", required = true) String reportGuid, 
			RedirectAttributes redirectAttributes,
			HttpServletRequest request) {
		try {
			ModelAndView result = new ModelAndView("redirect:/roleReports.html?code=" + roleCode);
			
			rolesService.addReportForRole(roleCode, reportGuid);
			redirectAwareMessageInfo.addMessage(redirectAttributes, "success.addReportForRole.generic", "info");
			
			return result;
		} catch (ReportAlreadyAddedForRoleException ex) {
			log.warn("Report already added for role", ex);
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.addReportForRole.alreadyAdded", "error");
			return new ModelAndView("redirect:/roleReports.html?code=" + roleCode);
		} catch (Exception e) {
			log.error("Report cannot be added", e);
			redirectAwareMessageInfo.addMessage(redirectAttributes, "error.addReportForRole.generic", "error");
			return new ModelAndView("redirect:/roleReports.html?code=" + roleCode);
		}		
	}
}
