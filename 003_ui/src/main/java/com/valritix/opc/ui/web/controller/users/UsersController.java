package com.valritix.opc.ui.web.controller.users;

import com.valritix.opc.ui.model.UiPasswordChange;
import com.valritix.opc.ui.model.user.UiUser;
import com.valritix.opc.ui.model.user.UiUserSearchCriteria;
import com.valritix.opc.ui.security.SecurityUser;
import com.valritix.opc.ui.security.Statuses;
import com.valritix.opc.ui.service.UsersService;
import com.valritix.opc.ui.service.exception.LoginAlreadyExistException;
import com.valritix.opc.ui.service.exception.UserNotFoundException;
import com.valritix.opc.ui.util.MessageInfo;
import com.valritix.opc.ui.util.PagedListHolder;
import com.valritix.opc.ui.util.RedirectAwareMessageInfo;
import com.valritix.opc.ui.web.validators.PasswordValidator;
import com.valritix.opc.ui.web.validators.UiPasswordChangeValidator;
import com.valritix.opc.ui.web.validators.UiUserValidator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Handles and retrieves the user page pages;
 */
@Controller
public class UsersController {

    /**
     * This session key is shared by searchUsers and listUsersSort, and both must use it for the
     * criteria to carry over between them.
     */
    public static final String USERS_CONTROLLER_USER_SEARCH_CRITERIA = "UsersController_userSearchCriteria";
    private static final Logger log = LoggerFactory.getLogger(UsersController.class);

    @Autowired
    private MessageInfo messageInfo;
    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;
    @Autowired
    private UsersService usersService;
    @Autowired
    @Qualifier("defaultUserSearchCriteria")
    private UiUserSearchCriteria defaultUserSearchCriteria;
    @Autowired
    @Qualifier("userValidator")
    private UiUserValidator userValidator;
    @Autowired
    @Qualifier("userValidatorCheckPassword")
    private UiUserValidator userValidatorCheckPassword;
    @Autowired
    private PasswordValidator passwordValidator;
    @Autowired
    private UiPasswordChangeValidator passwordChangeValidator;

    @Autowired
    private Mapper mapper;

    /**
     * Handles and retrieves the page used when creating a new user
     * during an initial request. (during a form nav, not on postback);
     *
     * @return ModelAndView object with view name "editUser";
     */
    @RequestMapping(value = "createUser.html", method = RequestMethod.GET)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "CREATE_USER_PAGE", siteAction = true)
    public ModelAndView createUser(HttpServletRequest request) {
        ModelAndView result = new ModelAndView("editUser");
        UiUser user = new UiUser();
        // New users start with status ACTV unless the form changes it.
        user.setStatus(Statuses.ACTV.name());
        result.addObject("user", user);
        result.addObject("create", true);
        return result;
    }

    /**
     * Handles and processes form submission for saving user
     * information for a new user.
     *
     * @param user object initialized from form data
     * @param bindingResult
     * @param redirectAttributes
     * @return ModelAndView with redirect URL if save was successfully; Otherwise return view name "editUser" in case of any errors;
     */
    @RequestMapping(value = "createUser.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "CREATE_USER")
    public ModelAndView createUser(@ModelAttribute("user") UiUser user, BindingResult bindingResult, RedirectAttributes redirectAttributes, HttpServletRequest request) {
        userValidatorCheckPassword.validate(user, bindingResult);
        if (bindingResult.hasErrors()) {
            // The create flag keeps the shared editUser view in create mode whenever the form is
            // shown again.
            return new ModelAndView("editUser", "create", true);
        }

        try {
            UiUser resultUser = usersService.create(user);
            // A successful create and edit follow the post-redirect-get pattern, so a browser
            // reload does not repeat the save.
            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.createUser.generic", "info");
            // The message goes through the redirect attributes so it survives the redirect. The
            // guid comes from the returned user, since the posted form has no guid before
            // creation.
            return new ModelAndView("redirect:/viewUser.html", "guid", resultUser.getGuid());
        } catch (LoginAlreadyExistException e) {
            // A duplicate login becomes a field error on "login" instead of a general message, so
            // it is shown next to the input.
            bindingResult.rejectValue("login", "error.createUser.loginExist");
            return new ModelAndView("editUser", "create", true);
        } catch (Exception ex) {
            log.error("Error while creating user.", ex);
            // Failures that re-render the same view put their message on the request, since no
            // redirect follows.
            messageInfo.addMessage(request, "error.editUser.generic", "error");
            return new ModelAndView("editUser", "create", true);
        }

    }

    /**
     * Handles and retrieves the page used to edit a specific user
     * given a user ID.
     *
     * Looks up User in DB.
     * If user not found - error message will be added to page and view name with current location set to index. (application will be redirected to index page)
     *
     * @param guid of user to edit
     * @return ModelAndView object with view name "editUser";
     */
    @RequestMapping(value = "editUser.html", method = RequestMethod.GET)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "EDIT_USER_PAGE", siteAction = true)
    public ModelAndView editUser(@RequestParam(value = "guid", required = true) String guid, HttpServletRequest request) {
        // don't allow self profile viewing && editing
        if (guid.equals(((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getGuid())) {
            // This branch is reached only when the guid is the logged-in user's own. The cast
            // requires the principal to be a SecurityUser, otherwise it throws ClassCastException.
            log.warn("Attempt to edit self profile for guid = " + guid);
            messageInfo.addMessage(request, "error.editUser.self", "error");
            return new ModelAndView("index");
        }

        try {
            ModelAndView result = new ModelAndView("editUser");
            result.addObject("user", usersService.getUserByGuid(guid));
            return result;
        } catch (UserNotFoundException ex) {
            log.warn("User was not found in DB.", ex);
            messageInfo.addMessage(request, "error.editUser.userNotFound", "error");
            return new ModelAndView("index");
        }
    }

    /**
     * Handles and processes form submission for user information.
     *
     * @param user
     * @param bindingResult
     * @param redirectAttributes
     * @return ModelAndView with redirect URL if save was successfully; If there were errors during save process - current URL and view will be set to "editUser"
     */
    @RequestMapping(value = "editUser.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "EDIT_USER")
    public ModelAndView editUser(@ModelAttribute("user") UiUser user, BindingResult bindingResult, RedirectAttributes redirectAttributes, HttpServletRequest request) {
        // On edit, a blank or whitespace-only password means the password is left unchanged. In
        // that case the validator without the password check is used, while create always checks
        // it.
        boolean checkPassword = StringUtils.hasText(user.getPassword());
        if (checkPassword) {
            userValidatorCheckPassword.validate(user, bindingResult);
        } else {
            userValidator.validate(user, bindingResult);
        }

        if (bindingResult.hasErrors()) {
            return new ModelAndView("editUser");
        }

        try {
            UiUser resultUser = usersService.save(user);
            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.editUser.generic", "info");
            // The redirect uses the guid returned by save, not the one that was posted.
            return new ModelAndView("redirect:/viewUser.html", "guid", resultUser.getGuid());
        } catch (UserNotFoundException ex) {
            log.warn("User not found in DB for update.", ex);
            messageInfo.addMessage(request, "error.editUser.userNotFound", "error");
            // The form is shown again with the posted data, so the user does not have to retype
            // anything.
            return new ModelAndView("editUser");
        } catch (Exception ex) {
            log.error("Error while saving user.", ex);
            messageInfo.addMessage(request, "error.editUser.generic", "error");
            return new ModelAndView("editUser");
        }

    }

    /**
     * Handles and retrieves the page used to view User information given user ID;
     *
     * @param guid
     * @return ModelAndView object with view name "viewUser";
     */
    @RequestMapping(value = "viewUser.html", method = RequestMethod.GET)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "VIEW_USER_PAGE", siteAction = true)
    public ModelAndView viewUser(@RequestParam(value = "guid", required = true) String guid, HttpServletRequest request) {
        // don't allow self profile viewing && editing
        if (guid.equals(((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getGuid())) {
            // Viewing one's own profile is refused in the same way as editing it.
            log.warn("Attempt to view self profile for guid = " + guid);
            messageInfo.addMessage(request, "error.viewUser.self", "error");
            return new ModelAndView("index");
        }
        try {
            ModelAndView result = new ModelAndView("viewUser");
            result.addObject("user", usersService.getUserByGuid(guid));
            return result;
        } catch (UserNotFoundException ex) {
            log.warn("User was not found in DB.", ex);
            messageInfo.addMessage(request, "error.viewUser.userNotFound", "error");
            return new ModelAndView("index");
        }

    }

    @RequestMapping(value = "changeUserPassword.html", method = RequestMethod.GET)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "CHANGE_USER_PASS_PAGE", siteAction = true)
    public ModelAndView changeUserPassword(@RequestParam("guid") String guid, HttpServletRequest request) {
        try {
            UiUser user = usersService.getUserByGuid(guid);
            ModelAndView result = new ModelAndView("changeUserPassword");
            result.addObject("passwordChange", new UiPasswordChange());
            result.addObject("user", user);
            return result;
        } catch (UserNotFoundException e) {
            log.warn("User not found in DB for password change.", e);
            messageInfo.addMessage(request, "error.changeUserPassword.userNotFound", "error");
            return new ModelAndView("index");
        }

    }

    @RequestMapping(value = "changeUserPassword.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "CHANGE_USER_PASS")
    public ModelAndView changeUserPassword(@ModelAttribute("passwordChange") UiPasswordChange passwordChange,
                                           BindingResult bindingResult,
                                           @RequestParam("guid") String guid,
                                           RedirectAttributes redirectAttributes, HttpServletRequest request) {
        // The new password is checked on its own first. If it fails, the method returns before the
        // change validator runs, so errors from both validators never appear together.
        passwordValidator.validate(passwordChange.getNewPassword(), bindingResult, "newPassword");

        try {
            if (bindingResult.hasErrors()) {
                // The error view needs the user object, so it is fetched again here. An unknown
                // guid throws UserNotFoundException, which is handled by the catch below instead
                // of rendering the form.
                UiUser user = usersService.getUserByGuid(guid);
                ModelAndView result = new ModelAndView("changeUserPassword");
                result.addObject("user", user);
                return result;
            }
            // The old password is never taken from this request. It is overwritten with a fixed
            // non-empty value before the change validator runs, and only the new password and guid
            // reach changePassword.
            passwordChange.setOldPassword("NOT_EMPTY");
            passwordChangeValidator.validate(passwordChange, bindingResult);

            if (bindingResult.hasErrors()) {
                UiUser user = usersService.getUserByGuid(guid);
                return new ModelAndView("changeUserPassword", "user", user);
            }
            usersService.changePassword(guid, passwordChange);

            redirectAwareMessageInfo.addMessage(redirectAttributes, "success.changeUserPassword.generic", "info");
            return new ModelAndView("redirect:/viewUser.html", "guid", guid);

        } catch (UserNotFoundException e) {
            log.warn("User not found in DB for password change.", e);
            messageInfo.addMessage(request, "error.changeUserPassword.userNotFound", "error");
            return new ModelAndView("index");
        } catch (Exception e) {
            log.error("Exception during changing password.", e);
            messageInfo.addMessage(request, "error.changeUserPassword.generic", "error");
            return new ModelAndView("index");
        }

    }

    /**
     * Handles the search form submission
     * and sets holds the search criteria in session.
     *
     * @param userSearchCriteria object with fields set from search form.
     * @return ModelAndView with redirect to list page
     */
    @RequestMapping(value = "searchUsers.html", method = RequestMethod.POST)
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "SEARCH_USER")
    public ModelAndView searchUsers(@ModelAttribute("userSearchCriteria") UiUserSearchCriteria userSearchCriteria, HttpSession session, HttpServletRequest request) {
        ModelAndView result = new ModelAndView("redirect:/listUsers.html");

        // reset paging and ordering to the defaults
        userSearchCriteria.setPage(defaultUserSearchCriteria.getPage());
        // A new search always restarts from the default page, size and sort, so a page number left
        // from an earlier search is not applied to a different result set.
        userSearchCriteria.setPageSize(defaultUserSearchCriteria.getPageSize());
        userSearchCriteria.setSort(defaultUserSearchCriteria.getSort());
        userSearchCriteria.setSortOrder(defaultUserSearchCriteria.getSortOrder());

        // The criteria are stored under the shared session key before the redirect, so
        // listUsers.html picks them up in the following GET.
        session.setAttribute(USERS_CONTROLLER_USER_SEARCH_CRITERIA, userSearchCriteria);

        return result;

    }

    /**
     * Retrieves a list of users using paging.
     *
     * @param sortProperty field to sort on
     * @param dir          sort direction (ASC || DESC);
     * @param page         page number
     * @param session
     * @param pageSize
     * @return ModelAndView with paged result set and view name "listUsers"
     */
    @RequestMapping("listUsers.html")
    @com.valritix.opc.ui.aspect.RequestMethod(actionCode = "LIST_USER_PAGE", siteAction = true)
    public ModelAndView listUsersSort(@RequestParam(value = "sort", required = false) String sortProperty,
                                      @RequestParam(value = "dir", defaultValue = "ASC") String dir,
                                      @RequestParam(value = "page", required = false) Integer page,
                                      @RequestParam(value = "pageSize", required = false) Integer pageSize,
                                      HttpSession session,
                                      HttpServletRequest request) {

        ModelAndView result = new ModelAndView("listUsers");

        UiUserSearchCriteria userSearchCriteria = (UiUserSearchCriteria) session.getAttribute(USERS_CONTROLLER_USER_SEARCH_CRITERIA);
        if (userSearchCriteria == null) {
            // The defaults are copied into a new instance, because the setters below would
            // otherwise change the shared defaultUserSearchCriteria bean for every session.
            userSearchCriteria = mapper.map(defaultUserSearchCriteria, UiUserSearchCriteria.class); // initialize from default
        }

        // The direction is only applied together with a sort property. Without sort, a dir value,
        // including the ASC default, is ignored and the stored order is kept.
        if (StringUtils.hasText(sortProperty)) {
            userSearchCriteria.setSort(sortProperty);
            userSearchCriteria.setSortOrder(dir);
        }
        // A null page or pageSize keeps the values already held in the criteria. Neither value is
        // range-checked in this method.
        if (page != null) {
            userSearchCriteria.setPage(page);
        }
        if (pageSize != null) {
            userSearchCriteria.setPageSize(pageSize);
        }

        // self excluded
        String selfGuid = ((SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getGuid();
        // The logged-in user's guid is passed in the first array, matching the self-excluded rule.
        // The second array is empty.
        PagedListHolder usersList = usersService.searchUsers(userSearchCriteria, new String[]{selfGuid}, new String[]{});

        result.addObject("usersList", usersList);
        result.addObject("userSearchCriteria", userSearchCriteria);

        // The criteria are written back to the session so that the sort, page and page size chosen
        // here still apply on the next request without parameters.
        session.setAttribute(USERS_CONTROLLER_USER_SEARCH_CRITERIA, userSearchCriteria);

        return result;

    }

}
