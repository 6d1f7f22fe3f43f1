package com.valritix.opc.dbaccess.dao.sys;

import com.valritix.opc.dbaccess.datatypes.sys.ColumnDesc;
import com.valritix.opc.dbaccess.datatypes.sys.TableDesc;
import com.valritix.opc.dbaccess.datatypes.sys.TableKeyDesc;

import java.util.List;

/**
 * Read-only access to descriptions of the schema's tables, columns and primary keys.
 */
public interface SysTablesDao {

    /**
     * Получить все таблицы
     */
    List<TableDesc> getAllTables();

    /**
     * Получить все колонки таблиц
     */
    List<ColumnDesc> getAllColumnDesc();

    /**
     * Получение всех колонок таблицы
     */
    List<ColumnDesc> getColumnDescForTable(String tableName);

    /**
     * Получить ключи всех таблиц
     */
    List<TableKeyDesc> getTablesKey();

    /**
     * Получить первый ключ таблицы
     */
    TableKeyDesc getTableKey(String tableName);
    
}
