/*
 * Around advice for methods under the ui package that carry a RequestMethod annotation and take an
 * HttpServletRequest as their last argument. When an authentication is present, it stores the
 * principal's guid and the annotation's action code in UserUtils before the method runs. A
 * Throwable thrown by that setup or by the method goes to the injected exceptionHandler, and the
 * handler's return value becomes the method's result. When no handler is injected, the Throwable
 * is rethrown.
 */
package com.valritix.opc.ui.aspect;

import com.valritix.opc.common.util.UserUtils;
import com.valritix.opc.ui.exception.ExceptionHandler;
import com.valritix.opc.ui.security.SecurityUser;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.StringUtils;

@Aspect
@Order(10)
public class RequestMethodAspect {

    private static final Logger LOGGER = LoggerFactory.getLogger(RequestMethodAspect.class);

    @Resource(name = "exceptionHandler")
    ExceptionHandler exceptionHandler;

    @Pointcut("execution(* com.valritix.opc.ui..*.*(..))")
    public void anyMethod() {
    }

    /**
     * args(.., request) binds only the last parameter, so an annotated method whose final
     * parameter is not an HttpServletRequest is not intercepted.
     */
    @Pointcut("anyMethod() && @annotation(requestMethod) && args(.., request)")
    public void annotatedRequestMethod(RequestMethod requestMethod, HttpServletRequest request) {
    }

    @Around(value = "annotatedRequestMethod(requestMethod, request)", argNames = "joinPoint,requestMethod,request")
    public Object handleRequestMethod(ProceedingJoinPoint joinPoint,
                                      RequestMethod requestMethod,
                                      HttpServletRequest request) throws Throwable {
        LOGGER.debug("Invoking controller method '{}.{}'.", joinPoint.getTarget().getClass().getName(), joinPoint.getSignature().getName());
        Object executionResult = null;

        try {
            if (SecurityContextHolder.getContext().getAuthentication() != null) {
            	// The cast requires the principal to be a SecurityUser; any other principal type
            	// throws ClassCastException inside the try, which the catch below hands to the
            	// handler.
            	SecurityUser currentUser = (SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            	UserUtils.setCurrentUser(currentUser.getGuid());
            	UserUtils.setCurrentOperation(requestMethod.actionCode());
            	if (requestMethod.siteAction() && StringUtils.hasText(requestMethod.actionCode()));
            	
            }

            // This sits inside the same try as the user setup, so failures in either path reach
            // the one catch.
            executionResult = joinPoint.proceed();
        } catch (Throwable t) {
            if (exceptionHandler == null) {
                // With no handler injected, the original Throwable propagates unchanged to the
                // caller.
                throw t;
            }

            LOGGER.debug("Exception handler start.");
            // The handler's result is returned as though the controller method had produced it.
            executionResult = exceptionHandler.handle(t, request);

        }

        return executionResult;
    }

}
