/*
 * Holds a display map of parameter value types that Spring fills from the bean named
 * paramValueTypesProperties, replacing the empty default.
 */
package com.valritix.opc.ui.service.report;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class ParamValueTypesTypeService {

    /**
     * The getter hands out this same instance.
     */
    private Map<String, String> paramValueTypes = new LinkedHashMap<String, String>(2);

    public Map<String, String> getParamValueTypes() {
        return paramValueTypes;
    }

    @Resource(name = "paramValueTypesProperties")
    public void setParamValueTypes(Map<String, String> paramValueTypes) {
        this.paramValueTypes = paramValueTypes;
    }
}
