package com.valritix.opc.ui.util;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * Класс информации о сообщении
 */
@Component
public class MessageInfo {

    public static final String TYPE_INFO = "info";
    public static final String TYPE_ERROR = "error";

    public static final String MESSAGE_REQUEST_ATTRIBUTE_NAME = "spgMessageInfo";

    /**
     * Text and type are kept on the component itself and the last call wins; both stay null until
     * an add method runs.
     */
    private String text;
    private String type;

    @Resource
    protected MessageSource messageSource;

    public void addMessage(HttpServletRequest request, String messageKey, Object[] args, String messageType) {
        // A missing key makes the message source throw NoSuchMessageException before any field
        // changes, so no attribute is set.
        setText(messageSource.getMessage(messageKey, args, null));
        setType(messageType);
        // The attribute holds this instance itself, so a later call on the same instance also
        // changes what the request already carries.
        request.setAttribute(MESSAGE_REQUEST_ATTRIBUTE_NAME, this);
    }

    public void addMessage(HttpServletRequest request, String messageKey, String messageType) {
        setText(messageSource.getMessage(messageKey, null, null));
        setType(messageType);
        request.setAttribute(MESSAGE_REQUEST_ATTRIBUTE_NAME, this);
    }

    public void addMessageText(HttpServletRequest request, String messageText, String messageType){
        setText(messageText);
        setType(messageType);
        request.setAttribute(MESSAGE_REQUEST_ATTRIBUTE_NAME, this);
    }

     /**
     * @return Возвращает text.
     */
    public String getText() {
        return text;
    }

    /**
     * @param text Устанавливаемый text.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return Возвращает type.
     */
    public String getType() {
        return type;
    }

    /**
     * @param type Устанавливаемый type.
     */
    public void setType(String type) {
        this.type = type;
    }
}
