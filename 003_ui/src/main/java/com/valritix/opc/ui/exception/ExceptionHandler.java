/*
 * Turns a Throwable raised while serving an HTTP request into a ModelAndView.
 */
package com.valritix.opc.ui.exception;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.ModelAndView;

public interface ExceptionHandler {

	ModelAndView handle(Throwable t, HttpServletRequest request);

}
