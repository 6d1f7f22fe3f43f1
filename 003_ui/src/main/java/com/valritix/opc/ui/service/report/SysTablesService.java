/*
 * Loads the table list and every column description from the DAO once, after injection, and keeps
 * them in memory. Columns are grouped by table name in a map whose keys are kept in sorted string
 * order. Column and table lookups are then served from memory. The table key is the one exception
 * and is fetched from the DAO on every call, inside the class-wide read-only transaction.
 */
package com.valritix.opc.ui.service.report;

import com.valritix.opc.dbaccess.dao.sys.SysTablesDao;
import com.valritix.opc.dbaccess.datatypes.sys.ColumnDesc;
import com.valritix.opc.dbaccess.datatypes.sys.TableDesc;
import com.valritix.opc.dbaccess.datatypes.sys.TableKeyDesc;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional(readOnly = true)
public class SysTablesService {

    @Resource
    private SysTablesDao sysTablesDao;

    private final List<TableDesc> allTables = new LinkedList<>();

    private final Map<String, List<ColumnDesc>> tableColumnsMap = new TreeMap<>();

    // modifying
    @PostConstruct
    public void init() {
        // Appends without clearing, so the list holds one copy of the tables per call of init.
        allTables.addAll(sysTablesDao.getAllTables());

        List<ColumnDesc> allColumnDesc = sysTablesDao.getAllColumnDesc();
        for (ColumnDesc columnDesc : allColumnDesc) {
            // Adjusts each column before it is stored, so every cached column has already passed
            // through truncateType.
            columnDesc.truncateType();
            // Groups columns by table name; within a table they keep the order the DAO returned
            // them in.
            List<ColumnDesc> columnDescs = tableColumnsMap.get(columnDesc.getTableName());
            if (columnDescs == null) {
                columnDescs = new LinkedList<>();
                tableColumnsMap.put(columnDesc.getTableName(), columnDescs);
            }

            columnDescs.add(columnDesc);
        }
    }

    // non modifying
    public List<ColumnDesc> getTableColumns(String tableName) {
        // Returns null, not an empty list, for a table name that had no columns at init.
        return tableColumnsMap.get(tableName);
    }

    public TableKeyDesc getTableKey(String tableName) {
        return sysTablesDao.getTableKey(tableName);
    }

    // non modifying
    public List<TableDesc> getAllTables() {
        // Returns the internal list itself, so any change a caller makes is seen by every other
        // caller.
        return allTables;
    }

    // non modifying
    public Map<String, List<ColumnDesc>> getTableColumnsMap() {
        return tableColumnsMap;
    }
}
