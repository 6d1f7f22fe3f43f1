package com.valritix.opc.ui.web.controller.system;

import com.valritix.opc.dbaccess.model.SystemProperties;
import com.valritix.opc.ui.aspect.RequestMethod;
import com.valritix.opc.ui.model.SearchCriteria;
import com.valritix.opc.ui.service.SystemPropertiesService;
import com.valritix.opc.ui.util.CommonPagingOptions;
import com.valritix.opc.ui.util.PagedListHolder;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;
import com.valritix.opc.ui.web.validators.UiSystemPropertyValidator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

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

/**
 * Контроллер страницы на которой происходит управление Системными Параметрами.
 * 
 */
@Controller
public class SystemPropertiesController {

    @Autowired
    private SystemPropertiesService systemPropertiesService;

    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Autowired
    private UiSystemPropertyValidator systemPropertyValidator;

    @Autowired
    private CommonPagingOptions commonPagingOptions;

    /**
     * Контролер страницы управления системными параметрами.
     * 
     * В параметрах запроса он получает данные "сортировка", "страница", "размер страницы" и
     * формирует модель для jsp страницы.
     * 
     * @param sortProperty Свойство по которому сортируем.
     * @param dir Порядок сортировки - ASC, DESC
     * @param page Номер текущей страницы
     * @param pageSize Размер страницы (количество записей на странице)
     * @param session Сессия, в которой храним информацию о текущих критериях фильтрации и
     *            сортировки, текущей странице и размере страницы.
     * @return Страница со списком системных параметров.
     */
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping("systemProperties.html")
    @RequestMethod(actionCode = "SYSTEM_PROPERTIES_PAGE", siteAction = true)
    public ModelAndView listSystemProperties(@RequestParam(value = "sort", required = false) String sortProperty,
            @RequestParam(value = "dir", defaultValue = "ASC") String dir,
            @RequestParam(value = "page", required = false) Integer page,
            @RequestParam(value = "pageSize", required = false) Integer pageSize, HttpSession session,
            HttpServletRequest request) {

        ModelAndView result = new ModelAndView("systemProperties");
        // Search criteria live in the HTTP session under a fixed key, so sort, page and page size
        // carry over between visits to the list page.
        SearchCriteria searchCriteria = (SearchCriteria) session
                .getAttribute("SystemPropertiesController_searchCriteria");
        if (searchCriteria == null) {
            searchCriteria = new SearchCriteria();
            session.setAttribute("SystemPropertiesController_searchCriteria", searchCriteria);
        }

        // An explicit sort parameter replaces both the sort property and its direction. Without
        // it, dir is ignored and the stored sort is kept, defaulting to "code" ascending on the
        // first visit.
        if (StringUtils.hasText(sortProperty)) {
            searchCriteria.setSort(sortProperty);
            searchCriteria.setSortOrder(dir);
        } else {
            searchCriteria.setSortIfNotPresent("code");
            searchCriteria.setSortOrderIfNotPresent("ASC");
        }

        // A missing page parameter keeps the page stored in the session, defaulting to 1 only when
        // none is stored yet.
        if (page != null) {
            searchCriteria.setPage(page);
        } else {
            searchCriteria.setPageIfNotPresent(1);
        }

        if (pageSize != null) {
            searchCriteria.setPageSize(pageSize);
        } else {
            // When no page size is given and none is stored yet, the last entry of the configured
            // page-size options is used; if that options list is empty, get(size() - 1) throws.
            searchCriteria.setPageSizeIfNotPresent(commonPagingOptions.getSystemPropertiesListPageOptions()
                    .get(commonPagingOptions.getSystemPropertiesListPageOptions().size() - 1));
        }

        PagedListHolder propertiesList = systemPropertiesService.searchSystemProperties(searchCriteria);
        result.addObject("systemProperties", propertiesList);
        return result;

    }

    /**
     * Контролер формы для редактирования описанного в бд системного параметра.
     * 
     * @param code Код параметра
     * @return Форма редактирования параметра; если код не задан - редирект на страницу системных
     *         параметров.
     */
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "editSystemProperty.html", method = org.springframework.web.bind.annotation.RequestMethod.GET)
    @RequestMethod(actionCode = "SYSTEM_PROPERTIES_UPDATE_PAGE", siteAction = true)
    public ModelAndView editSystemProperty(@RequestParam("code") String code,HttpServletRequest request) {
        // A blank or whitespace-only code goes back to the list instead of opening an empty form.
        if (!StringUtils.hasText(code)) {
            return new ModelAndView("redirect:/systemProperties.html");

        }
        ModelAndView modelAndView = new ModelAndView("editSystemProperty");
        modelAndView.addObject("systemProperty", systemPropertiesService.getByCode(code));
        return modelAndView;
    }

    /**
     * Контролер формы для записи в бд введенных изменений в описании параметра.
     * 
     * @param systemProperty описание параметра, получаем чере перехват запроса
     * @return Если во время обработки описания паметра произишла ошибка пересылает на jsp-шку с
     *         таким же названием описанием ошибок. В ином случае - редирект на страницу системных
     *         параметров.
     */
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "editSystemProperty.html", method = org.springframework.web.bind.annotation.RequestMethod.POST)
    @RequestMethod(actionCode = "SYSTEM_PROPERTIES_CHANGE")
    public ModelAndView editSystemProperty(@ModelAttribute("systemProperty") SystemProperties systemProperty,
            BindingResult result, RedirectAttributes redirectAttributes, HttpServletRequest request) {

        systemPropertyValidator.validate(systemProperty, result);
        // On validation errors the same form view is returned without saving, so the bound object
        // and its errors are shown again.
        if (result.hasErrors()) {
            return new ModelAndView("editSystemProperty");
        }
        // The update runs only after the validator passed. Inside this transactional method, an
        // exception here rolls the change back.
        systemPropertiesService.update(systemProperty);

        // The success message is attached to redirectAttributes so it can reach the list page
        // after the redirect.
        redirectAwareMessageInfo.addMessage(redirectAttributes, "success.editSystemProperty.generic", "info");
        return new ModelAndView("redirect:/systemProperties.html");
    }
}
