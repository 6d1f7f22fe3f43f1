package com.valritix.opc.ui.util;

import javax.annotation.Resource;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Компонент, отвечающий за добавление информационных сообщений или сообщений об ошибках во flash-атрибуты
 */
@Component
public class RedirectAwareMessageInfo {

    /**
     * Flash attribute names read by the page after the redirect; like MessageInfo, this
     * component keeps no message state of its own.
     */
    public static final String TYPE_KEY = "type";
    public static final String TEXT_KEY = "text";

    public static final String TYPE_INFO = "info";
    public static final String TYPE_ERROR = "error";

    /**
     * Используется для локализации сообщений
     */
    @Resource
    protected MessageSource messageSource;

    /**
     * Добавляет информационное сообщение
     * @param redirectAttributes атрибуты перенаправления
     * @param messageKey ключ сообщения
     * @param args аргументы для сообщения
     * @param messageType тип сообщения
     */
    public void addMessage(RedirectAttributes redirectAttributes, String messageKey, Object[] args, String messageType) {
        // The type is added before the text lookup, so a missing key (NoSuchMessageException)
        // leaves a type without text in the flash attributes.
        redirectAttributes.addFlashAttribute(TYPE_KEY, messageType);
        redirectAttributes.addFlashAttribute(TEXT_KEY, messageSource.getMessage(messageKey, args, null));
    }

    /**
     * Добавляет информационное сообщение
     * @param redirectAttributes атрибуты перенаправления
     * @param messageKey ключ сообщения
     * @param messageType тип сообщения
     */
    public void addMessage(RedirectAttributes redirectAttributes, String messageKey, String messageType) {
        redirectAttributes.addFlashAttribute(TYPE_KEY, messageType);
        redirectAttributes.addFlashAttribute(TEXT_KEY, messageSource.getMessage(messageKey, null, null));
    }

    /**
     * Добавляет информационное сообщение
     * @param redirectAttributes атрибуты перенаправления
     * @param messageText текст сообщения
     * @param messageType тип сообщения
     */
    public void addMessageText(RedirectAttributes redirectAttributes, String messageText, String messageType){
        // Text is stored as given, without a lookup; each call replaces both attributes set by
        // earlier calls.
        redirectAttributes.addFlashAttribute(TYPE_KEY, messageType);
        redirectAttributes.addFlashAttribute(TEXT_KEY, messageText);
    }

}
