package com.valritix.opc.ui;

import java.util.UUID;

import javax.servlet.Filter;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.orm.hibernate3.support.OpenSessionInViewFilter;
import org.springframework.security.authentication.encoding.Md5PasswordEncoder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.validation.BindingResult;
import org.springframework.web.context.WebApplicationContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The UI as web.xml assembles it: the root context (with the security configuration) and the
 * DispatcherServlet context, behind the open-session-in-view and Spring Security filters, on an
 * embedded H2 with the shipped schema and data.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
        @ContextConfiguration("classpath:ui-test-context.xml"),
        @ContextConfiguration("classpath:spring/ui-servlet.xml")
})
public abstract class AbstractUiTest {

    @Autowired
    protected WebApplicationContext wac;

    @Autowired
    protected DataSource dataSource;

    protected MockMvc mvc;

    protected JdbcTemplate jdbc;

    @Before
    public void setUpMvc() throws Exception {
        OpenSessionInViewFilter openSessionInView = new OpenSessionInViewFilter();
        openSessionInView.init(new MockFilterConfig(wac.getServletContext()));
        mvc = MockMvcBuilders.webAppContextSetup(wac)
                .addFilters(openSessionInView, wac.getBean("springSecurityFilterChain", Filter.class))
                .build();
        jdbc = new JdbcTemplate(dataSource);
    }

    /** Adds an active user with the given role and password and returns the new login. */
    protected String createUser(String role, String password) {
        String login = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        jdbc.update("INSERT INTO RNP_USERS (GUID, ROLE_CODE, STATUS_CODE, LOGIN, PASSWORD, FIRST_NAME, LAST_NAME, "
                        + "LOGIN_ATTEMPTS, INSERT_DATE) VALUES (?, ?, 'ACTV', ?, ?, 'Тест', 'Тестов', 0, SYSTIMESTAMP)",
                UUID.randomUUID().toString(), role, login, new Md5PasswordEncoder().encodePassword(password, null));
        return login;
    }

    /** Posts the login form. */
    protected MvcResult submitLogin(String login, String password) throws Exception {
        return mvc.perform(post("/j_spring_security_check").param("j_username", login).param("j_password", password))
                .andReturn();
    }

    /** The field of the model attribute has an error with this code (spring-test 3.2 has no such matcher). */
    protected static ResultMatcher fieldErrorCode(final String attribute, final String field, final String code) {
        return new ResultMatcher() {
            public void match(MvcResult result) {
                BindingResult errors = (BindingResult) result.getModelAndView().getModel()
                        .get(BindingResult.MODEL_KEY_PREFIX + attribute);
                assertNotNull("no binding result for " + attribute, errors);
                assertNotNull("no error on " + field, errors.getFieldError(field));
                assertEquals(code, errors.getFieldError(field).getCode());
            }
        };
    }

    /** Logs in and returns the session of the logged-in user. */
    protected MockHttpSession login(String login, String password) throws Exception {
        return (MockHttpSession) submitLogin(login, password).getRequest().getSession(false);
    }
}
