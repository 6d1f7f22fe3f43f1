/*
 * Lists all system tables from the service and adds them to the view model as "sysTables", a map
 * from table name to the table's string form for display. Order follows the list the service
 * returns.
 */
package com.valritix.opc.ui.web.interceptor.report;

import com.valritix.opc.dbaccess.datatypes.sys.TableDesc;
import com.valritix.opc.ui.service.report.SysTablesService;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class TableNamePopulator extends HandlerInterceptorAdapter {


    @Autowired
    protected SysTablesService sysTablesService;

    @SuppressWarnings("unchecked")
    @Transactional
    public void postHandle(HttpServletRequest request,
                           HttpServletResponse response,
                           Object handler,
                           ModelAndView modelAndView) throws Exception {

        List<TableDesc> allTables = sysTablesService.getAllTables();
        Map<String, String> resultMap = new LinkedHashMap<String, String>();
        for (Iterator<TableDesc> iter = allTables.iterator(); iter.hasNext(); ) {
            TableDesc table = iter.next();
            // The label is whatever TableDesc.toString produces, so changing that method changes
            // the text in the view. Two tables with the same name collapse into one entry that
            // holds the later description.
            resultMap.put(table.getName(), table.toString());
        }
        // An empty table list still adds an empty map under the key.
        modelAndView.addObject("sysTables", resultMap);
    }

}
