/*
 * Puts mainTableColumns into the model: the TableKeyDesc that SysTablesService returns for the
 * report's table. The table is chosen by the model's tableName or, when that is absent, the first
 * key of the table-column map.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.dbaccess.datatypes.sys.TableKeyDesc;
import com.valritix.opc.ui.service.report.SysTablesService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Заполнение списка первичного ключа используемой таблицы в отчете
 */
public class MainColumnsPopulator extends HandlerInterceptorAdapter {

    @Autowired
    protected SysTablesService sysTablesService;

    @Override
    @Transactional
    public void postHandle(HttpServletRequest request, HttpServletResponse response,
                           Object handler, ModelAndView modelAndView) throws Exception {

        String tableName = (String) modelAndView.getModel().get("tableName");
        TableKeyDesc tableColumns;
        if (tableName == null) {
            // Only the first key is used, to look up that table's key description. An empty map
            // makes next() throw NoSuchElementException.
            String firstKey = sysTablesService.getTableColumnsMap().keySet().iterator().next();
            tableColumns = sysTablesService.getTableKey(firstKey);
        } else {
            tableColumns = sysTablesService.getTableKey(tableName);
        }

        modelAndView.addObject("mainTableColumns", tableColumns);
    }
}
