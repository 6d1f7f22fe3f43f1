/*
 * Puts tableColumns into the model: an ordered map from each column name to that column's toString
 * text. The table is the one named by the model attribute tableName or, when that is absent, the
 * first table in SysTablesService's table-column map.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.dbaccess.datatypes.sys.ColumnDesc;
import com.valritix.opc.ui.service.report.SysTablesService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Заполнение списка полей, используемых при отчете
 */
public class ColumnsPopulator extends HandlerInterceptorAdapter {

    @Autowired
    protected SysTablesService sysTablesService;

    @Override
    @Transactional
    public void postHandle(HttpServletRequest request, HttpServletResponse response,
                           Object handler, ModelAndView modelAndView) throws Exception {

        // LinkedHashMap keeps the columns in list order for the view.
        Map<String, String> uiMap = new LinkedHashMap<String, String>();
        String tableName = (String) modelAndView.getModel().get("tableName");
        List<ColumnDesc> tableColumns;
        if (tableName == null) {
            // The fallback needs at least one table in the map, because next() on an empty key set
            // throws NoSuchElementException. Which table comes first depends on the map's
            // iteration order.
            String firstKey = sysTablesService.getTableColumnsMap().keySet().iterator().next();
            tableColumns = sysTablesService.getTableColumnsMap().get(firstKey);
        } else {
            tableColumns = sysTablesService.getTableColumns(tableName);
        }

        for (ColumnDesc columnDesc : tableColumns) {
            uiMap.put(columnDesc.getName(), columnDesc.toString());
        }
        modelAndView.addObject("tableColumns", uiMap);
    }
}
