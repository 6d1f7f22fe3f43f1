/*
 * Holds one primary-key column read from the database dictionary in a plain mutable bean: its
 * table, its column, the owner of the table and a status. There is no logic here.
 */
package com.valritix.opc.dbaccess.datatypes.sys;

/**
 * A primary key column of a table from the database dictionary.
 */
public class TableKeyDesc {

    private String tableName;
    private String columnName;
    /**
     * Stored as plain text exactly as read; no values are checked here.
     */
    private String status;
    private String tableOwner;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTableOwner() {
        return tableOwner;
    }

    public void setTableOwner(String tableOwner) {
        this.tableOwner = tableOwner;
    }
}
