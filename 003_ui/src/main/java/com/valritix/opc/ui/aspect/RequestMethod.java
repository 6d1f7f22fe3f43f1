package com.valritix.opc.ui.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация для обработчиков веб-запросов
 * @see RequestMethodAspect Необходимо также использовать аспект {@link RequestMethodAspect}
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestMethod {

	/** 
	 * Код "действия" метода. Код должен отражать "операцию" над объектами, для которых определен
	 */
	String actionCode() default "";
	
	/**
	 * Признак "операции" над объектами
	 */
	boolean siteAction() default false;
	
}
