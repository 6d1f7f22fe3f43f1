/*
 * Logs every error before handling it. A RequestMethodException that carries a view gets its
 * localized message added as an error and that view returned. Every other error is rethrown
 * wrapped in a RuntimeException.
 */
package com.valritix.opc.ui.exception;

import com.valritix.opc.ui.util.MessageInfo;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;

@Component("exceptionHandler")
public class OpcExceptionHandler implements ExceptionHandler {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(OpcExceptionHandler.class);
	
	@Resource
	private MessageInfo messageInfo;
	
	@Resource
	protected MessageSource messageSource;
	
	@Override
	public ModelAndView handle(Throwable t, HttpServletRequest request) {
		LOGGER.error(t.getMessage(), t);
		try {
			// Rethrowing lets the catch clauses sort the error by type. A RequestMethodException
			// without a view is also wrapped and rethrown.
			throw t;
		} catch (RequestMethodException rme) {
			if (rme.getModelAndView() != null) {
				messageInfo.addMessageText(request, getMessageText(rme.getMessageKey()), "error");
				return rme.getModelAndView();
			} else {
				throw new RuntimeException(t);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}

	private String getMessageText(String key) {
		try {
			// Passes no arguments and no locale. When the key has no entry, the key itself is used
			// as the text.
			return messageSource.getMessage(key, null, null);
		} catch (NoSuchMessageException e) {
			return key;
		}
	}
	
}
