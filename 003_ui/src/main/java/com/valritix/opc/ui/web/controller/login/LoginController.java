/*
 * Shows the login page and, after a failed sign-in, turns the authentication exception left in the
 * session into one error message added through MessageInfo. A bad password moves a per-login
 * failure counter kept by UsersService, and once the configured limit is reached the account is
 * blocked and the counter reset. A login without a provider or partner binding is blocked and
 * reset as well, but is reported as an unknown user.
 */
package com.valritix.opc.ui.web.controller.login;

import com.valritix.opc.ui.exception.PartnerMissedException;
import com.valritix.opc.ui.exception.ProviderMissedException;
import com.valritix.opc.ui.service.UsersService;
import com.valritix.opc.ui.util.MessageInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.authentication.AccountStatusException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.web.WebAttributes;
import org.springframework.security.web.authentication.session.SessionAuthenticationException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("login.html")
public class LoginController {

	private static final Logger log = LoggerFactory.getLogger(LoginController.class);

	@Autowired
	private UsersService usersService;

	@Autowired
	private MessageInfo messageInfo;

	/**
	 * Максимальное кол-во неуспешных попыток подряд входа в систему<br/>
	 *
	 */
	@Value("${login.retries}")
	private Integer loginRetries;

	/**
	 * Plain entry to the page, with no message added.
	 */
	@RequestMapping(value = "")
	public ModelAndView login() {
            return new ModelAndView("login");
	}

	/**
	 * Chosen over login() when the request carries a login_fail parameter, whatever its value.
	 */
	@RequestMapping(value = "", params = "login_fail")
	public ModelAndView loginFail(HttpServletRequest request, HttpSession session) {
            ModelAndView mav = new ModelAndView("login");

            // Kept when there is no exception, when no branch below matches, and for a bad
            // password while counting is off.
            String msgKey = "error.login.fail.generic";

            // An absent exception falls through to the generic failure message. The exception is
            // taken out of the session, so reloading this page does not count the failure again.
            Object ex = request.getSession().getAttribute(WebAttributes.AUTHENTICATION_EXCEPTION);
            request.getSession().removeAttribute(WebAttributes.AUTHENTICATION_EXCEPTION);
            if (ex != null) {
                // The cast relies on the stored attribute being a Throwable.
                log.warn("Login exception.", (Throwable)ex);
                //Если ошибка ввода логина или пароля
                if (ex instanceof BadCredentialsException) {
                    // A null, zero or negative limit turns counting off, so a bad password gets
                    // only the generic message added at the end.
                    if (loginRetries != null && loginRetries > 0) {
                        // The principal of the failed attempt is taken to be the login string
                        // typed on the form.
                        String login = (String) ((AuthenticationException)ex).getAuthentication().getPrincipal();
                        //Увеличим счетчик неудачных попыток входа
                        byte count = usersService.getLoginAttempts(login);
                        // With a limit of 3, stored counts go 0 to 1 (2 left) and 1 to 2 (1 left);
                        // on the third failure count is 2, which is at least 3 - 1, so the account
                        // is blocked.
                        if (count >= loginRetries - 1) {
                            usersService.block(login);
                            // The counter starts again from zero once the account is blocked.
                            usersService.setLoginAttempts(login, (byte)0);

                            messageInfo.addMessage(request, "error.login.fail.maxRetiestExceed", "error");
                        } else {
                            usersService.setLoginAttempts(login, (byte)(count + 1));

                            // The argument is the attempts left after this one, e.g. limit 3 and
                            // stored count 0 gives 2.
                            messageInfo.addMessage(request, "error.login.fail.badCredencials", new Object[] {loginRetries - (count+1)}, "error");
                        }
                        // Returning here keeps the generic message from being added as a second
                        // error.
                        return mav;
                    }
                } else if (ex instanceof AccountStatusException) {
                    //Если ошибка статуса аккаунта
                    msgKey = "error.login.fail.userDisabled";
                } else if (ex instanceof SessionAuthenticationException) {
                    //Если ошибка аутентификации сессии
                    msgKey = "error.login.fail.maxLoginExceeded";
                } else if (ex instanceof UsernameNotFoundException) {
                    //Если ошибка не найден пользователь
                    msgKey = "error.login.fail.userNotFound";
                } else if (((AuthenticationException)ex).getCause() instanceof ProviderMissedException) {
                    //Если отсутствует привязка к провайдеру
                    msgKey = "error.login.fail.userNotFound";

                    // Reported like an unknown user, yet the account is still blocked and its
                    // counter cleared.
                    String login = (String) ((AuthenticationException)ex).getAuthentication().getPrincipal();
                    //блокируем его
                    usersService.block(login);
                    //Сбросим счетчик попыток входа
                    usersService.setLoginAttempts(login, (byte)0);

                } else if (((AuthenticationException)ex).getCause() instanceof PartnerMissedException) {
                    //Если отсутствует привязка к партнеру
                    msgKey = "error.login.fail.userNotFound";

                    // Same handling as a missing provider binding, with the same message.
                    String login = (String) ((AuthenticationException)ex).getAuthentication().getPrincipal();
                    //блокируем его
                    usersService.block(login);
                    //Сбросим счетчик попыток входа
                    usersService.setLoginAttempts(login, (byte)0);
                }
            }
            // Each path that does not return early adds exactly one message, keyed by whichever
            // branch set msgKey.
            messageInfo.addMessage(request, msgKey, "error");
            return mav;
	}
}
