/*
 * Serves and processes the password-change form for the signed-in user. GET puts an empty
 * UiPasswordChange into the model. POST runs the validator, compares the encoded old password with
 * the stored one, rejects a new password equal to the old, and otherwise asks UsersService to
 * change it. Form errors show the changePassword view again, while success or an unexpected
 * exception adds a message and shows index.
 */
package com.valritix.opc.ui.web.controller.common;

import com.valritix.opc.ui.model.UiPasswordChange;
import com.valritix.opc.ui.model.user.UiUser;
import com.valritix.opc.ui.security.SecurityUser;
import com.valritix.opc.ui.service.UsersService;
import com.valritix.opc.ui.util.MessageInfo;
import com.valritix.opc.ui.web.validators.UiPasswordChangeValidator;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class CommonController {

    private static final Logger log = LoggerFactory.getLogger(CommonController.class);

    @Autowired
    private MessageInfo messageInfo;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private UsersService usersService;

    @Autowired
    private UiPasswordChangeValidator passwordChangeValidator;

    /**
     * Предоставляет форму для смены пароля.
     */
    @RequestMapping(value = "changePassword.html", method = RequestMethod.GET)
    public ModelAndView changePassword(HttpServletRequest request) {
        ModelAndView result = new ModelAndView("changePassword");
        // The model key matches the @ModelAttribute name of the POST handler, so the form binds
        // back to the same object.
        result.addObject("passwordChange", new UiPasswordChange());
        return result;
    }

    /**
     * Обрабатывает данные формы для смены пароля.
     */
    @RequestMapping(value = "changePassword.html", method = RequestMethod.POST)
    @Transactional(rollbackFor = java.lang.Exception.class)
    public ModelAndView changePassword(@ModelAttribute("passwordChange")UiPasswordChange passwordChange, BindingResult bindingResult, HttpServletRequest request) {
        // Field checks run first; the user is loaded from the service only when they pass.
        passwordChangeValidator.validate(passwordChange, bindingResult);
        if(bindingResult.hasErrors()) {
            return new ModelAndView("changePassword");
        } else {
            try {
                SecurityUser currentUser = (SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
                // The user is reloaded by GUID so the comparison below uses the stored password
                // rather than anything held in the security principal.
                UiUser currentUiUser = usersService.getUserByGuid(currentUser.getGuid());
                // The typed old password is encoded with a null salt and compared with the stored
                // value; a mismatch is reported on the oldPassword field and nothing is changed.
                if (!passwordEncoder.encodePassword(passwordChange.getOldPassword(), null).equals(currentUiUser.getPassword())) {
                    bindingResult.rejectValue("oldPassword", "passwordChange.validation.oldPassword.incorrect");
                    return new ModelAndView("changePassword");
                } else if (passwordChange.getNewPassword().equals(passwordChange.getOldPassword())) {
                    // Both fields are flagged so the form marks each of them.
                    bindingResult.rejectValue("oldPassword", "passwordChange.validation.newPassword.asOld");
                    bindingResult.rejectValue("newPassword", "passwordChange.validation.newPassword.asOld");
                    return new ModelAndView("changePassword");
                } else {
                    usersService.changePassword(currentUser, passwordChange);
                    messageInfo.addMessage(request, "success.changePassword.generic", "info");
                }
            } catch (Exception e) {
                // Any exception from loading or changing is logged and becomes an error message,
                // and the index view is still returned.
                log.error("Exception during changing password.", e);
                messageInfo.addMessage(request, "error.changePassword.generic", "error");
            }
            // Reached after both a successful change and a caught failure.
            return new ModelAndView("index");
        }
    }
}
