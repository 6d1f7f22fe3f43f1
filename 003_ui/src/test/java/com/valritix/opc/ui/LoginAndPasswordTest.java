/*
 * Drives the login and password screens through MockMvc behind the real security filters. It
 * asserts redirects, rendered views and request messages, and reads the LOGIN_ATTEMPTS and
 * STATUS_CODE columns back by JDBC. Most tests create a fresh VIEWER user so each counter starts
 * at zero; the first test uses the seed admin and viewer accounts instead. The private helpers
 * chain together: failLogin posts the form, checks the failure redirect, then opens the failure
 * page in the same session to read its message.
 */
package com.valritix.opc.ui;

import com.valritix.opc.ui.util.MessageInfo;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * Logging in, counting failed logins up to the block, changing one's own password.
 */
public class LoginAndPasswordTest extends AbstractUiTest {

    @Test
    public void seedAdminLogsInSeesIndexAndLogsOut() throws Exception {
        // Without a session the security filter redirects to the login page with an absolute URL,
        // unlike the relative redirects the controllers issue.
        mvc.perform(get("/index.html")).andExpect(redirectedUrl("http://localhost/login.html"));

        // The seed admin password must match the shipped data; a successful login redirects to
        // /index.html.
        MvcResult result = submitLogin("admin", "Admin123");
        assertEquals("/index.html", result.getResponse().getRedirectedUrl());
        // getSession(false) returns the session the login created, and the later requests reuse it
        // so they are authenticated.
        MockHttpSession session = (MockHttpSession) result.getRequest().getSession(false);
        mvc.perform(get("/index.html").session(session)).andExpect(view().name("index"));
        // an administration screen is open to the administrator only
        mvc.perform(get("/listUsers.html").session(session)).andExpect(status().isOk());
        // A session with another role gets 403 on the same URL instead of a redirect to login.
        MockHttpSession viewer = login("viewer", "Viewer123");
        mvc.perform(get("/listUsers.html").session(viewer)).andExpect(status().isForbidden());

        // After logout the same session object no longer authenticates, so the index page
        // redirects to login again.
        mvc.perform(get("/logout.html").session(session)).andExpect(redirectedUrl("/login.html"));
        mvc.perform(get("/index.html").session(session)).andExpect(redirectedUrl("http://localhost/login.html"));
    }

    @Test
    public void failedLoginsCountDownToBlockAndSuccessResetsCounter() throws Exception {
        String login = createUser("VIEWER", "Secret123");
        // On the first failure of a fresh user, 2 attempts remain, so the block comes on the third
        // failure in a row.
        assertEquals("Неверный логин или пароль. Осталось попыток: 2.", failLogin(login, "wrong"));
        // a good login resets the counter, so the count starts again
        assertEquals("/index.html", submitLogin(login, "Secret123").getResponse().getRedirectedUrl());
        // The successful login has set the stored counter back to 0.
        assertEquals(0, loginAttempts(login));

        assertEquals("Неверный логин или пароль. Осталось попыток: 2.", failLogin(login, "wrong"));
        assertEquals("Неверный логин или пароль. Осталось попыток: 1.", failLogin(login, "wrong"));
        // The third failure in a row changes the message and switches the user row to BLCK.
        assertEquals("Превышено число попыток входа, учетная запись заблокирована.", failLogin(login, "wrong"));
        assertEquals("BLCK", jdbc.queryForObject("SELECT STATUS_CODE FROM RNP_USERS WHERE LOGIN = ?", String.class, login));
        // blocked: even the right password is refused
        assertEquals("Учетная запись заблокирована.", failLogin(login, "Secret123"));
    }

    @Test
    public void reloadedFailurePageCountsNothingAndEachPageKeepsItsMessage() throws Exception {
        String login = createUser("VIEWER", "Secret123");
        // One failed login; the session it leaves behind carries the failure message for the next
        // page.
        MockHttpSession session = (MockHttpSession) submitLogin(login, "wrong").getRequest().getSession(false);
        MessageInfo first = message(loginFailPage(session));
        // Reloading the failure page shows a generic text, so the detailed message is shown only
        // once.
        MessageInfo reloaded = message(loginFailPage(session));
        // The reload is not counted as another attempt, so the counter stays at 1.
        assertEquals(1, loginAttempts(login));
        assertEquals("Неверный логин или пароль. Осталось попыток: 2.", first.getText());
        assertEquals("Не удалось войти в систему.", reloaded.getText());
    }

    @Test
    public void userChangesOwnPassword() throws Exception {
        String login = createUser("VIEWER", "Secret123");
        MockHttpSession session = login(login, "Secret123");

        // A wrong old password puts an error only on oldPassword.
        changePassword(session, "Wrong1234", "Newpass123", "Newpass123")
                .andExpect(model().attributeHasFieldErrors("passwordChange", "oldPassword"));
        // A new password equal to the old one flags both fields.
        changePassword(session, "Secret123", "Secret123", "Secret123")
                .andExpect(model().attributeHasFieldErrors("passwordChange", "oldPassword", "newPassword"));
        // A confirmation that does not match flags both the new password and its check.
        changePassword(session, "Secret123", "Newpass123", "Newpass124")
                .andExpect(model().attributeHasFieldErrors("passwordChange", "newPassword", "newPasswordCheck"));
        // A five-character password is rejected on newPassword alone.
        changePassword(session, "Secret123", "short", "short")
                .andExpect(model().attributeHasFieldErrors("passwordChange", "newPassword"));

        // A valid change renders index directly rather than redirecting, with the success message
        // in a request attribute.
        MvcResult done = changePassword(session, "Secret123", "Newpass123", "Newpass123")
                .andExpect(view().name("index")).andReturn();
        assertEquals("Пароль изменен.", ((MessageInfo) done.getRequest().getAttribute("spgMessageInfo")).getText());

        // The old password now fails and the new one logs in.
        assertEquals("/login.html?login_fail", submitLogin(login, "Secret123").getResponse().getRedirectedUrl());
        assertEquals("/index.html", submitLogin(login, "Newpass123").getResponse().getRedirectedUrl());
    }

    /**
     * Returns the text the login page shows after one failed attempt, after asserting that the
     * attempt redirected to the failure URL.
     */
    private String failLogin(String login, String password) throws Exception {
        MvcResult failed = submitLogin(login, password);
        assertEquals("/login.html?login_fail", failed.getResponse().getRedirectedUrl());
        return message(loginFailPage((MockHttpSession) failed.getRequest().getSession(false))).getText();
    }

    /**
     * The login_fail parameter, present but empty, selects the failure branch; the session must be
     * the one the failed post left.
     */
    private MvcResult loginFailPage(MockHttpSession session) throws Exception {
        return mvc.perform(get("/login.html").param("login_fail", "").session(session))
                .andExpect(view().name("login")).andReturn();
    }

    /**
     * The page message is the spgMessageInfo request attribute; if the page set none, getText on
     * the result throws NullPointerException.
     */
    private static MessageInfo message(MvcResult page) {
        return (MessageInfo) page.getRequest().getAttribute("spgMessageInfo");
    }

    /**
     * Reads the stored failure counter straight from the table.
     */
    private int loginAttempts(String login) {
        return jdbc.queryForObject("SELECT LOGIN_ATTEMPTS FROM RNP_USERS WHERE LOGIN = ?", Integer.class, login);
    }

    /**
     * Posts the three password fields with the logged-in session and leaves the expectations to
     * the caller.
     */
    private org.springframework.test.web.servlet.ResultActions changePassword(MockHttpSession session, String old,
                                                                              String newPassword, String check) throws Exception {
        return mvc.perform(post("/changePassword.html").session(session).param("oldPassword", old)
                .param("newPassword", newPassword).param("newPasswordCheck", check));
    }
}
