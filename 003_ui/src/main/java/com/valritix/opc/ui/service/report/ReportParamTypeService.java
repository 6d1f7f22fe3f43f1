/*
 * Loads report parameter types once, after the bean is built, into a code-to-name map, and serves
 * them in reverse code order.
 */
package com.valritix.opc.ui.service.report;

import com.valritix.opc.dbaccess.dao.report.RpRprTypesDao;
import com.valritix.opc.dbaccess.model.report.RpRprTypes;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ReportParamTypeService {

    @Autowired
    private RpRprTypesDao rpRprTypesDao;

    private TreeMap<String, String> paramTypes = new TreeMap<String, String>();

    @PostConstruct
    @Transactional(readOnly = true)
    public void init() {
        List<RpRprTypes> all = rpRprTypesDao.getAll();
        RpRprTypes stringTypeProperty = null;
        for (RpRprTypes type : all) {
            // The String entry is put in after the loop. Because the map is keyed by code, this
            // does not change where it sorts; for duplicate codes, the last row read wins.
            if ("String".equals(type.getCode())) {
                stringTypeProperty = type;
                continue;
            }
            paramTypes.put(type.getCode(), type.getName());
        }
        if (stringTypeProperty != null) {
            paramTypes.put(stringTypeProperty.getCode(), stringTypeProperty.getName());
        }
    }

    public Map<String, String> getParamTypes() {
        // Returns a live reversed view: codes Date, Number and String come out as String, Number,
        // Date.
        return paramTypes.descendingMap();
    }

}
