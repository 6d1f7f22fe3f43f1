package com.valritix.opc.ui.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Общая для разных настраиваемых параметров отображения списков аннотация
 * Обработчики методов, возвращающих ModelAndView, с помощью данной аннотации получают в model
 * значение настройки отображения списка
 * @see		com.valritix.opc.ui.util.CommonPagingOptions#getUnifiedListValue(String)
 * @see 	InjectPagingConfigAspect
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectPagingConfig {
	/** Ключ настройки, для которого будет получено значение */
	String pagingConfigId() default "";
	/** Имя атрибута в model; если не задано, используется pagingConfigId */
	String customModelAttributeName() default "";
}
