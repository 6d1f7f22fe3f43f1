package com.valritix.opc.dbaccess.datatypes.sys;

/**
 * A column of a table from the database dictionary: name, comment, data type and table.
 */
public class ColumnDesc {

    private String name;
    private String comments;
    private String dataType;
    private String tableName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Drops the precision from the data type, e.g. TIMESTAMP(6) becomes TIMESTAMP.
     */
    public void truncateType() {
        if (dataType != null && dataType.indexOf('(') >= 0) {
            dataType = dataType.substring(0, dataType.indexOf('(')).trim();
        }
    }

    /**
     * Display text: the name, followed by the comment when there is one.
     */
    @Override
    public String toString() {
        return comments == null || comments.trim().isEmpty() ? name : name + " (" + comments + ")";
    }
}
