/*
 * A JPA entity describing a list taken from a database table: source table, code column, display
 * name columns, optional sort column and direction, plus report parameters and where-conditions
 * that refer to it. createNativeSql builds a select of "code" and "name" and appends each
 * condition's predicate from OpcDlsWhereConditions. isExistCodeNativeSQL builds a query that looks
 * up one code. assignCollectionsGuid must run before the conditions are saved, so that each has
 * its back reference and a GUID; it then rebuilds the set, because those GUIDs change the
 * conditions' hash codes.
 */
package com.valritix.opc.dbaccess.model;

import com.valritix.opc.dbaccess.model.report.RpRepParameters;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

@Entity(name = "RNP_DYNAMIC_LISTS")
public class OpcDynamicLists extends CommonGuidEntity implements
    java.io.Serializable {
    /**
     * Chooses how isExistCodeNativeSQL writes the code: as a quoted string or as a plain number.
     */
    public enum CodeType {
        STRING,
        NUMBER,
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(OpcDynamicLists.class);

    private String guid;
    private String tableName;
    private String codeColumn;
    private String nameColumns;
    private String sortColumn;
    private String sortDirection;
    /**
     * Inverse side of the association; the foreign key lives on RpRepParameters in its
     * opcDynamicLists property.
     */
    private Set<RpRepParameters> opcRpRepParameterses = new HashSet<RpRepParameters>(0);
    /**
     * Owned conditions: with cascade ALL and orphan removal, a condition taken out of this set is
     * deleted on flush.
     */
    private Set<OpcDlsWhereConditions> opcDlsWhereConditionses = new HashSet<OpcDlsWhereConditions>(0);

    public OpcDynamicLists() {
    }

    public OpcDynamicLists(String GUID,
                           String tableName, String codeColumn, String nameColumns) {
        this.guid = GUID;
        this.tableName = tableName;
        this.codeColumn = codeColumn;
        this.nameColumns = nameColumns;
    }

    public OpcDynamicLists(String GUID,
                           String tableName, String codeColumn, String nameColumns,
                           String sortColumn, String sortDirection,
                           Set<RpRepParameters> opcRpRepParameterses, Set<OpcDlsWhereConditions> opcDlsWhereConditionses) {
        this.guid = GUID;
        this.tableName = tableName;
        this.codeColumn = codeColumn;
        this.nameColumns = nameColumns;
        this.sortColumn = sortColumn;
        this.sortDirection = sortDirection;
        this.opcRpRepParameterses = opcRpRepParameterses;
        this.opcDlsWhereConditionses = opcDlsWhereConditionses;
    }

    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Column(name = "TABLE_NAME", nullable = false, length = 30)
    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Column(name = "CODE_COLUMN", nullable = false, length = 30)
    public String getCodeColumn() {
        return codeColumn;
    }

    public void setCodeColumn(String codeColumn) {
        this.codeColumn = codeColumn;
    }

    /**
     * Space-separated column names that createNativeSql joins with ' ' into the single name
     * column.
     */
    @Column(name = "NAME_COLUMNS", nullable = false)
    public String getNameColumns() {
        return nameColumns;
    }

    public void setNameColumns(String nameColumns) {
        this.nameColumns = nameColumns;
    }

    @Column(name = "SORT_COLUMN", length = 30)
    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    /**
     * Appended verbatim after the sort column, e.g. ASC or DESC; ignored when no sort column is
     * set.
     */
    @Column(name = "SORT_DIRECTION", length = 4)
    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "opcDynamicLists")
    public Set<RpRepParameters> getOpcRpRepParameterses() {
        return opcRpRepParameterses;
    }

    public void setOpcRpRepParameterses(Set<RpRepParameters> opcRpRepParameterses) {
        this.opcRpRepParameterses = opcRpRepParameterses;
    }

    /**
     * Conditions go into the SQL in this set's iteration order, which follows seqNumber when the
     * set is loaded.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "opcDynamicLists", cascade = CascadeType.ALL, orphanRemoval = true)
    @OrderBy("seqNumber ASC")
    public Set<OpcDlsWhereConditions> getOpcDlsWhereConditionses() {
        return opcDlsWhereConditionses;
    }

    public void setOpcDlsWhereConditionses(Set<OpcDlsWhereConditions> opcDlsWhereConditionses) {
        this.opcDlsWhereConditionses = opcDlsWhereConditionses;
    }

    @Transient
    public String createNativeSql(boolean withParameters, Map<String, String> parameterValues) {
        // With code column ID, name columns "LAST FIRST" and table T, the head becomes "select
        // tbl.ID code, tbl.LAST || ' ' || tbl.FIRST name from T tbl".
        StringBuffer sql = new StringBuffer("select ");
        sql.append("tbl.").append(codeColumn.trim()).append(" code");
        // Splitting on single spaces yields empty entries for double spaces, which are skipped;
        // after the trim, index 0 holds text whenever nameColumns does, so the comma goes before
        // the first column.
        String[] columns = nameColumns.trim().split(" ");
        for (int i = 0, columnLength = columns.length; i < columnLength; i++) {
            String columnName = columns[i].trim();
            if (StringUtils.isNotBlank(columnName)) {
                if (i == 0) {
                    sql.append(", tbl.").append(columnName);
                } else {
                    sql.append(" || ' ' || tbl.").append(columnName);
                }
            }
        }

        sql.append(" name from ").append(tableName.trim()).append(" tbl");

        //обработаем пар-ры
        if (!CollectionUtils.isEmpty(opcDlsWhereConditionses)) {
            // Counts the predicates actually written, so the first one gets " where " even if
            // parameter conditions before it were skipped.
            int i = 0;
            for (OpcDlsWhereConditions condition : opcDlsWhereConditionses) {
                // For parameter conditions the stored value is the map key, not the SQL value.
                if ("Parameter".equals(condition.getOpcDlwValueTypes().getCode())) {
                    // parameter conditions are added only when a value is supplied for them
                    if (withParameters &&
                        parameterValues != null && parameterValues.get(condition.getValue()) != null) {
                        if (i == 0) {
                            sql.append(" where ");
                        } else {
                            sql.append(" and ");
                        }
                        sql.append(condition.createNativeSql(parameterValues.get(condition.getValue())));
                        i++;
                    }
                } else {
                    if (i == 0) {
                        sql.append(" where ");
                    } else {
                        sql.append(" and ");
                    }
                    // Non-parameter conditions are always added, and their argument is never read.
                    sql.append(condition.createNativeSql(null));
                    i++;
                }
            }
        }

        // Ordering needs a sort column; a direction alone adds nothing.
        if (StringUtils.isNotBlank(sortColumn)) {
            sql.append(" order by tbl.").append(sortColumn.trim());
        }
        if (StringUtils.isNotBlank(sortColumn) && StringUtils.isNotBlank(sortDirection)) {
            sql.append(" ").append(sortDirection.trim());
        }
        // Logs the whole statement, including any inlined parameter values, at debug level.
        LOGGER.debug ("DYNAMIC SQL: {}.", sql.toString());
        return sql.toString();
    }

    @Transient
    public String isExistCodeNativeSQL(String code, CodeType codeType) {
        StringBuffer sql = new StringBuffer("select ");
        sql.append("tbl.").append(codeColumn.trim());
        sql.append(" from ").append(tableName.trim()).append(" tbl");
        sql.append(" where tbl.").append(codeColumn.trim()).append(" = ");
        if (CodeType.STRING.equals(codeType)) {
            sql.append("'").append(StringUtils.replace(code, "'", "''")).append("'");
        } else if (CodeType.NUMBER.equals(codeType)) {
            sql.append(new BigDecimal(code.trim()).toPlainString());
        }
        return sql.toString();
    }

    @Transient
    public void assignCollectionsGuid() {
        if (getOpcDlsWhereConditionses() != null) {
            for (OpcDlsWhereConditions opcDlsWhereConditionse : opcDlsWhereConditionses) {
                // The back reference fills the non-null DYNAMIC_LIST_GUID join column, which this
                // class only maps from the inverse side.
                opcDlsWhereConditionse.setOpcDynamicLists(this);
                // Only conditions without a GUID get one; existing GUIDs are kept.
                if (StringUtils.isEmpty(opcDlsWhereConditionse.getGuid())) {
                    opcDlsWhereConditionse.assignGuid();
                }
            }
            // a new GUID changes the hash code, so the set is filled again to find its elements
            Set<OpcDlsWhereConditions> conditions = new LinkedHashSet<OpcDlsWhereConditions>(opcDlsWhereConditionses);
            // The set is refilled in place, not replaced, because with orphan removal Hibernate
            // expects the same collection instance to stay referenced. Elements that now compare
            // equal collapse into one.
            opcDlsWhereConditionses.clear();
            opcDlsWhereConditionses.addAll(conditions);
        }
    }
}
