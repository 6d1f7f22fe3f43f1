/*
 * Unchecked exception that carries a fallback view and a message key. OpcExceptionHandler shows
 * that view with the key's message, or rethrows when the view is null.
 */
package com.valritix.opc.ui.exception;

import org.springframework.web.servlet.ModelAndView;

public class RequestMethodException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	private ModelAndView modelAndView;
	private String messageKey;
	
    /**
     * Calls super() with no message, so the only text comes from messageKey.
     */
    public RequestMethodException(ModelAndView modelAndView, String messageKey) {
        super();
        this.modelAndView = modelAndView;
        this.messageKey = messageKey;
    }

	public ModelAndView getModelAndView() {
		return modelAndView;
	}

	public void setModelAndView(ModelAndView modelAndView) {
		this.modelAndView = modelAndView;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}
	
}
