/*
 * Reads schema metadata from the Oracle data dictionary views with native SQL and maps each row
 * onto a TableDesc, ColumnDesc or TableKeyDesc bean. Every method takes the session bound to the
 * injected SessionFactory and runs one of the fixed query strings. It then declares the result
 * columns with addScalar and lets aliasToBean copy them into bean properties by alias. Each
 * parameterised query differs from its all-tables version only by a filter on table name.
 */
package com.valritix.opc.dbaccess.dao.sys.internal;

import com.valritix.opc.dbaccess.dao.sys.SysTablesDao;
import com.valritix.opc.dbaccess.datatypes.sys.ColumnDesc;
import com.valritix.opc.dbaccess.datatypes.sys.TableDesc;
import com.valritix.opc.dbaccess.datatypes.sys.TableKeyDesc;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository("sysTablesDao")
public class SysTablesDaoImpl implements SysTablesDao {

    /**
     * user_tab_columns holds one row per column, so DISTINCT collapses the join to one row per
     * table. Only tables that also have a user_tab_comments row appear.
     */
    private final static String ALL_TABLE_QUERY =
        "SELECT DISTINCT t1.table_name as name, t4.comments AS comments" +
        " FROM user_tab_columns t1" +
        " ,user_tab_comments t4 WHERE t4.table_name = t1.table_name" +
        " ORDER BY t1.table_name";

    /**
     * The inner join on table and column name means only columns with a matching user_col_comments
     * row appear. Results are sorted by table, then by column.
     */
    private final static String ALL_COLUMNS_QUERY =
        "SELECT t1.table_name AS tableName , t1.column_name AS name , t1.data_type AS dataType , t2.comments AS comments" +
        " FROM user_tab_columns t1" + 
        " , user_col_comments t2" +
        " WHERE t1.table_name = t2.table_name AND t1.column_name = t2.column_name" +
        " ORDER BY t1.table_name , t1.column_name";

    private final static String TABLE_COLUMNS_QUERY =
        "SELECT t1.table_name AS tableName , t1.column_name AS name , t1.data_type AS dataType , t2.comments AS comments" +
        " FROM user_tab_columns t1" + 
        " , user_col_comments t2" +
        " WHERE t1.table_name = t2.table_name AND t1.column_name = t2.column_name AND t1.table_name = :tableName" +
        " ORDER BY t1.table_name , t1.column_name";

    /**
     * constraint_type 'P' limits rows to primary key constraints. Joining on both constraint name
     * and owner ties each column to its own schema's constraint, and ordering by position lists a
     * composite key's columns in key order.
     */
    private final static String TABLE_KEYS_QUERY =
        "SELECT cols.table_name as tableName, cols.column_name as columnName," +
        " cols.position as seq, cons.status as status, cons.owner as tableOwner" +
        " FROM all_constraints cons, all_cons_columns cols" +
        " WHERE cons.constraint_type = 'P' AND cons.constraint_name = cols.constraint_name AND cons.owner = cols.owner" +
        " ORDER BY cols.table_name, cols.position";

    private final static String TABLE_KEY_QUERY =
        "SELECT cols.table_name as tableName, cols.column_name as columnName," +
        " cols.position as seq, cons.status as status, cons.owner as tableOwner" +
        " FROM all_constraints cons, all_cons_columns cols" +
        " WHERE cons.constraint_type = 'P' AND cons.constraint_name = cols.constraint_name AND cons.owner = cols.owner" +
        " AND cols.table_name=:tableName" +
        " ORDER BY cols.table_name, cols.position";

    /**
     * Injected by Spring. getCurrentSession needs a session bound to the current context, so these
     * methods must be called where the SessionFactory has one.
     */
    @Resource
    SessionFactory sessionFactory;

    @Override
    @SuppressWarnings("unchecked")
    public List<TableDesc> getAllTables() {
        // The addScalar names double as the property names that aliasToBean sets. They must match
        // the aliases in the SQL and the setters of TableDesc.
        return (List<TableDesc>) getCurrentSession()
                .createSQLQuery(ALL_TABLE_QUERY)
                .addScalar("name")
                .addScalar("comments")
                .setResultTransformer(Transformers.aliasToBean(TableDesc.class))
                .list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<TableKeyDesc> getTablesKey() {
        // The seq column only drives the ordering. It is not declared as a scalar, so it is not
        // set on TableKeyDesc.
        return (List<TableKeyDesc>) getCurrentSession()
                .createSQLQuery(TABLE_KEYS_QUERY)
                .addScalar("tableName")
                .addScalar("columnName")
                .addScalar("status")
                .addScalar("tableOwner")
                .setResultTransformer(Transformers.aliasToBean(TableKeyDesc.class))
                .list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TableKeyDesc getTableKey(String tableName) {
        SQLQuery sqlQuery = getCurrentSession().createSQLQuery(TABLE_KEY_QUERY);
        sqlQuery.setString("tableName", tableName);
        List<TableKeyDesc> keys = sqlQuery.addScalar("tableName")
                .addScalar("columnName")
                .addScalar("status")
                .addScalar("tableOwner")
                .setResultTransformer(Transformers.aliasToBean(TableKeyDesc.class))
                .list();
        // Rows are ordered by position, so the first one is the key's leading column. A table with
        // no primary key returns null.
        return keys.isEmpty() ? null : keys.get(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ColumnDesc> getAllColumnDesc() {
        return (List<ColumnDesc>) getCurrentSession()
                .createSQLQuery(ALL_COLUMNS_QUERY)
                .addScalar("name")
                .addScalar("comments")
                .addScalar("dataType")
                .addScalar("tableName")
                .setResultTransformer(Transformers.aliasToBean(ColumnDesc.class))
                .list();
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ColumnDesc> getColumnDescForTable(String tableName) {
        // A null name fails with IllegalArgumentException before the query is built; getTableKey
        // has no such check.
        Assert.notNull(tableName, "Table name must be not null");
        final SQLQuery sqlQuery = getCurrentSession().createSQLQuery(TABLE_COLUMNS_QUERY);
        sqlQuery.setString("tableName", tableName);
        return (List<ColumnDesc>) sqlQuery.addScalar("name")
                .addScalar("comments")
                .addScalar("dataType")
                .addScalar("tableName")
                .setResultTransformer(Transformers.aliasToBean(ColumnDesc.class))
                .list();
    }

    private Session getCurrentSession() {
        return sessionFactory.getCurrentSession();
    }
    
}
