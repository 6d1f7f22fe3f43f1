/*
 * Serves one form page for viewing and changing the period setting, with both handlers on the same
 * URL and told apart by HTTP method. GET loads the current setting from the service into the
 * "editPeriodSetting" view. POST validates the submitted object and shows the same view again if
 * there are errors; otherwise it saves the object, queues a success message and redirects back to
 * the GET handler.
 */
package com.valritix.opc.ui.web.controller.period;

import com.valritix.opc.ui.model.period.PeriodSetting;
import com.valritix.opc.ui.service.PeriodSettingService;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;
import com.valritix.opc.ui.web.validators.PeriodSettingValidator;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class PeriodSettingController {

    @Autowired
    private PeriodSettingService periodSettingService;

    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Autowired
    private PeriodSettingValidator periodSettingValidator;

    @RequestMapping(value = "editPeriodSetting.html", method = RequestMethod.GET)
    @Transactional(rollbackFor = {Exception.class})
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "SYSTEM_PROPERTIES_UPDATE_PAGE", siteAction = true)
    public ModelAndView editPeriodSetting(HttpServletRequest request) {
        ModelAndView modelAndView = new ModelAndView("editPeriodSetting");
        // The key "periodSetting" matches the @ModelAttribute name on the POST handler, so the
        // submitted form binds back into a PeriodSetting under the same name.
        modelAndView.addObject("periodSetting", periodSettingService.getSetting());
        return modelAndView;
    }

    @RequestMapping(value = "editPeriodSetting.html", method = RequestMethod.POST)
    @Transactional(rollbackFor = {Exception.class})
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "SYSTEM_PROPERTIES_CHANGE")
    public ModelAndView editPeriodSetting(@ModelAttribute("periodSetting") PeriodSetting settingDTO,
                                     BindingResult result,
                                     RedirectAttributes redirectAttributes,
                                     HttpServletRequest request) {
        periodSettingValidator.validate(settingDTO, result);
        if (result.hasErrors()) {
            // Returning the view directly, not redirecting, keeps the bound object and its
            // BindingResult errors in the model, so the form shows the entered values with
            // messages and nothing is saved.
            return new ModelAndView("editPeriodSetting");
        }
        periodSettingService.update(settingDTO);
        // Passing redirectAttributes lets the message outlive the redirect below and show on the
        // next GET.
        redirectAwareMessageInfo.addMessage(redirectAttributes, "success.editPeriodSetting.generic", "info");
        // Redirecting after a successful save means a browser refresh repeats the GET, not the
        // POST update.
        return new ModelAndView("redirect:/editPeriodSetting.html");
    }

}
