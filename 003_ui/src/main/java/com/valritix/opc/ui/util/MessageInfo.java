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
     * Text and type of one request's message. The shared component keeps none: each add method
     * puts a new instance holding them into the request.
     */
    private String text;
    private String type;

    @Resource
    protected MessageSource messageSource;

    public void addMessage(HttpServletRequest request, String messageKey, Object[] args, String messageType) {
        // A missing key makes the message source throw NoSuchMessageException, so no attribute
        // is set.
        addMessageText(request, messageSource.getMessage(messageKey, args, null), messageType);
    }

    public void addMessage(HttpServletRequest request, String messageKey, String messageType) {
        addMessageText(request, messageSource.getMessage(messageKey, null, null), messageType);
    }

    public void addMessageText(HttpServletRequest request, String messageText, String messageType){
        MessageInfo message = new MessageInfo();
        message.setText(messageText);
        message.setType(messageType);
        request.setAttribute(MESSAGE_REQUEST_ATTRIBUTE_NAME, message);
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
