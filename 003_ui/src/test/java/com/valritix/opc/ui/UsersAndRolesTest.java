/*
 * Exercises user administration and role-to-report links through MockMvc. Validation is checked by
 * error code read from the BindingResult, outcomes by flash and spgMessageInfo texts, and effects
 * by rows in RNP_USERS and the report link tables. newUser and roleReport build the shared
 * requests, while userGuid and links read state back through jdbc.
 */
package com.valritix.opc.ui;

import com.valritix.opc.ui.model.user.UiUser;
import com.valritix.opc.ui.util.PagedListHolder;

import java.util.UUID;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.validation.BindingResult;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * The users and roles screens.
 */
public class UsersAndRolesTest extends AbstractUiTest {

    @Test
    public void adminCreatesUserAndListsOthersOnly() throws Exception {
        String self = createUser("ADMIN", "Secret123");
        MockHttpSession session = login(self, "Secret123");
        // Deriving the login from the admin's own makes it contain the admin's login, which the
        // search below depends on.
        String login = self + "_new";

        // A short password fails with error.password.length, and the form is shown again in create
        // mode.
        assertEquals("error.password.length", errorCode(mvc.perform(newUser(session, login, "weak"))
                .andExpect(view().name("editUser")).andExpect(model().attribute("create", true)), "user", "password"));
        // The guid is cut from the redirect /viewUser.html?guid=<guid> by dropping a prefix of
        // fixed length.
        String guid = mvc.perform(newUser(session, login, "Secret123"))
                .andExpect(flash().attribute("text", "Пользователь создан.")).andReturn()
                .getResponse().getRedirectedUrl().substring("/viewUser.html?guid=".length());
        // The new user must have role VIEWER and status ACTV; queryForObject fails if no such row
        // exists.
        assertEquals(login, jdbc.queryForObject("SELECT LOGIN FROM RNP_USERS WHERE GUID = ? AND ROLE_CODE = 'VIEWER'"
                + " AND STATUS_CODE = 'ACTV'", String.class, guid));
        // A second create with the same login is refused on the login field.
        assertEquals("error.createUser.loginExist", errorCode(mvc.perform(newUser(session, login, "Secret123"))
                .andExpect(view().name("editUser")), "user", "login"));
        // the new user can log in
        assertEquals("/index.html", submitLogin(login, "Secret123").getResponse().getRedirectedUrl());

        // both logins contain the own one, but the list leaves the logged-in user out
        mvc.perform(post("/searchUsers.html").session(session).param("login", self))
                .andExpect(redirectedUrl("/listUsers.html"));
        // Read after the search redirect, so it holds only the users matching the posted login.
        PagedListHolder<?> users = (PagedListHolder<?>) mvc.perform(get("/listUsers.html").session(session))
                .andExpect(view().name("listUsers")).andReturn().getModelAndView().getModel().get("usersList");
        assertEquals(1, users.getTotalElements());
        assertEquals(guid, ((UiUser) users.getPageList().get(0)).getGuid());
        // Opening one's own account is refused and falls back to the index view with a message.
        MvcResult own = mvc.perform(get("/viewUser.html").session(session).param("guid", userGuid(self)))
                .andExpect(view().name("index")).andReturn();
        assertEquals("Просматривать свою учетную запись на этой странице нельзя.", message(own));
        // An unknown guid ends on the index view with a not-found message, even though the
        // password pair matches.
        MvcResult unknown = mvc.perform(post("/changeUserPassword.html").session(session).param("guid", "no-such-user")
                .param("newPassword", "Secret456").param("newPasswordCheck", "Secret456"))
                .andExpect(view().name("index")).andReturn();
        assertEquals("Пользователь не найден.", message(unknown));
    }

    @Test
    public void reportIsAddedToRoleAndItsUsersAndRemoved() throws Exception {
        MockHttpSession session = login(createUser("ADMIN", "Secret123"), "Secret123");
        // A VIEWER user exists so that links can show a role's report being copied to its users.
        String viewer = userGuid(createUser("VIEWER", "Secret123"));
        String report = UUID.randomUUID().toString();
        // The name carries the random GUID, so the name search below matches this report alone.
        jdbc.update("INSERT INTO RNP_RP_REPORTS (GUID, NAME, IS_ACTIVE, PATH, IS_PERSONAL, INSERT_DATE)"
                + " VALUES (?, ?, 1, 'x.jasper', 0, SYSTIMESTAMP)", report, "Отчет " + report);

        // the first visit sorts by the default criteria
        mvc.perform(get("/roleReports.html").session(session).param("code", "VIEWER"))
                .andExpect(view().name("roleReports"));
        // Stores the name filter; its response is not checked, only the offered list fetched next.
        mvc.perform(post("/searchReportsForRole.html").session(session).param("code", "VIEWER").param("name", report));
        PagedListHolder<?> offered = (PagedListHolder<?>) mvc.perform(get("/searchReportsForRole.html").session(session)
                .param("code", "VIEWER")).andReturn().getModelAndView().getModel().get("reports");
        assertEquals(1, offered.getTotalElements());

        mvc.perform(roleReport("/addReportForRole.html", session, report))
                .andExpect(redirectedUrl("/roleReports.html?code=VIEWER"))
                .andExpect(flash().attribute("text", "Отчет добавлен роли."));
        // Adding the report to the role also links it to the role's existing user.
        assertEquals(1, links(viewer, report));
        // A repeat add is answered with a different flash text.
        mvc.perform(roleReport("/addReportForRole.html", session, report))
                .andExpect(flash().attribute("text", "Отчет уже добавлен этой роли."));

        mvc.perform(roleReport("/deleteRoleReport.html", session, report))
                .andExpect(flash().attribute("text", "Отчет исключен из роли."));
        // Deleting removes the user link as well as the role link.
        assertEquals(0, links(viewer, report));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM RNP_RP_REPORTS_ROLES WHERE REPORT_GUID = ?",
                Integer.class, report));
    }

    /**
     * Role, status and names are fixed, so only login and password vary between calls.
     */
    private MockHttpServletRequestBuilder newUser(MockHttpSession session, String login, String password) {
        return post("/createUser.html").session(session).param("login", login).param("password", password)
                .param("role", "VIEWER").param("status", "ACTV").param("firstName", "Анна").param("lastName", "Иванова");
    }

    /**
     * Add and delete take the same parameters, so one builder serves both URLs.
     */
    private MockHttpServletRequestBuilder roleReport(String url, MockHttpSession session, String report) {
        return post(url).session(session).param("roleCode", "VIEWER").param("reportGuid", report);
    }

    private String userGuid(String login) {
        return jdbc.queryForObject("SELECT GUID FROM RNP_USERS WHERE LOGIN = ?", String.class, login);
    }

    /**
     * Counts links between one user and one report: 1 after the add, 0 after the delete.
     */
    private int links(String user, String report) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM RNP_RP_REPORTS_USERS WHERE USER_GUID = ? AND REPORT_GUID = ?",
                Integer.class, user, report);
    }

    /**
     * A missing spgMessageInfo attribute ends in a NullPointerException and fails the test.
     */
    private static String message(MvcResult result) {
        return ((com.valritix.opc.ui.util.MessageInfo) result.getRequest().getAttribute("spgMessageInfo")).getText();
    }

    /**
     * The BindingResult sits in the model under MODEL_KEY_PREFIX plus the attribute name;
     * getFieldError returns null when the field has no error, which here ends in a
     * NullPointerException and fails the test.
     */
    private static String errorCode(ResultActions result, String attribute, String field) {
        return ((BindingResult) result.andReturn().getModelAndView().getModel()
                .get(BindingResult.MODEL_KEY_PREFIX + attribute)).getFieldError(field).getCode();
    }
}
