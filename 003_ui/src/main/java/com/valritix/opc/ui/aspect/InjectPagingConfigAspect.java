/*
 * Puts a list-display setting into the model of controller methods that carry InjectPagingConfig
 * and return a ModelAndView. The pointcuts pick public ModelAndView methods under
 * com.valritix.opc.ui and bind the annotation. After the method returns, the advice reads the
 * annotation's key and asks CommonPagingOptions for the value.
 */
package com.valritix.opc.ui.aspect;

import com.valritix.opc.ui.util.CommonPagingOptions;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.web.servlet.ModelAndView;

/**
 * Аспект для создания в model для случаев с аннотированным для него методами контроллера
 */
@Aspect
@Order(10)
public class InjectPagingConfigAspect {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(InjectPagingConfigAspect.class);
	
	@Autowired
	CommonPagingOptions commonPagingOptions;
	
	@Pointcut("execution(public org.springframework.web.servlet.ModelAndView com.valritix.opc.ui..*.*(..))")
	public void anyMethodThatReturnsModelAndView() {
	}
	
	/**
	 * Binds the annotation instance as the advice argument. Only public methods under
	 * com.valritix.opc.ui that return ModelAndView are matched.
	 */
	@Pointcut("anyMethodThatReturnsModelAndView() && @annotation(pagingConfig)")
	public void annotatedPagingConfigMethod(InjectPagingConfig pagingConfig) {
	}
	
	/**
	 * Runs only when the method returns normally, so a thrown exception means nothing is injected.
	 */
	@AfterReturning(
			value = "annotatedPagingConfigMethod(pagingConfig)",
			argNames = "pagingConfig, modelAndView",
			returning = "modelAndView")
	public void afterRMethod(InjectPagingConfig pagingConfig, ModelAndView modelAndView) {
		// A null result or a blank pagingConfigId leaves the model untouched, so the annotation's
		// empty default does nothing.
		if (modelAndView != null && StringUtils.isNotBlank(pagingConfig.pagingConfigId())) {
			String				pagingConfigId = pagingConfig.pagingConfigId();
			String				customAttributeName = pagingConfig.customModelAttributeName();
			// For example, pagingConfigId "orders" with no custom name stores the value under
			// "orders", while customModelAttributeName "rows" stores it under "rows".
			String				attributeName = StringUtils.isNotBlank(customAttributeName)? customAttributeName: pagingConfigId;
			modelAndView.addObject(attributeName, commonPagingOptions.getUnifiedListValue(pagingConfigId));
		}
	}

}
