/*
 * Holds a display map of input types that Spring fills from the bean named inputTypeProperties,
 * replacing the empty default.
 */
package com.valritix.opc.ui.service.report;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class InputTypeService {

    /**
     * The getter returns this same instance, not a copy.
     */
    private Map<String, String> inputTypes = new LinkedHashMap<String, String>(2);

    public Map<String, String> getInputTypes() {
        return inputTypes;
    }

    @Resource(name = "inputTypeProperties")
    public void setInputTypes(Map<String, String> inputTypes) {
        this.inputTypes = inputTypes;
    }
}
