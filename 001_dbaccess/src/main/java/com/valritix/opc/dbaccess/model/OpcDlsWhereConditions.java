/*
 * A JPA entity holding one filter condition of a dynamic list: an operation code, a value type,
 * the owning OpcDynamicLists, an order number, a column name and a raw value. createNativeSql
 * turns the row into one SQL predicate of the form " tbl.<column> <operator> <value>". It first
 * formats the value from the value-type and operation codes, then picks the operator.
 * OpcDynamicLists.createNativeSql joins these fragments with " where " and " and ". Equality and
 * hash code rest on the GUID plus the sequence number, so giving a condition a GUID changes its
 * hash code.
 */
package com.valritix.opc.dbaccess.model;

import java.util.Arrays;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;

@Entity(name = "RNP_DLS_WHERE_CONDITIONS")
public class OpcDlsWhereConditions extends CommonGuidEntity implements
    java.io.Serializable {

    /**
     * Operation codes whose value may be a comma-separated list; isListRelatedCondition tests
     * against this list, while createNativeSql compares the same two codes literally.
     */
    public static final List<String> LIST_RELATED_TYPES = Arrays.asList("IN", "NIN");

    private String guid;
    private OpcClOperationTypes opcClOperationTypes;
    private OpcDlwValueTypes opcDlwValueTypes;
    private OpcDynamicLists opcDynamicLists;
    /**
     * Position of the condition within its list; the owning list's collection is ordered by this
     * property when loaded.
     */
    private long seqNumber;
    private String columnName;
    /**
     * Raw condition text; for the "Parameter" value type it is the key looked up in the parameter
     * map by OpcDynamicLists, and is not put into the SQL itself.
     */
    private String value;

    public OpcDlsWhereConditions() {
    }

    public OpcDlsWhereConditions(String guid,
                                 OpcClOperationTypes opcClOperationTypes, OpcDlwValueTypes opcDlwValueTypes,
                                 OpcDynamicLists opcDynamicLists, long seqNumber, String columnName, String value) {
        this.guid = guid;
        this.opcClOperationTypes = opcClOperationTypes;
        this.opcDlwValueTypes = opcDlwValueTypes;
        this.opcDynamicLists = opcDynamicLists;
        this.seqNumber = seqNumber;
        this.columnName = columnName;
        this.value = value;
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

    /**
     * createNativeSql and isListRelatedCondition call getCode() on this reference, so it must be
     * set before either is used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "OPERATION_CODE", nullable = false)
    public OpcClOperationTypes getOpcClOperationTypes() {
        return opcClOperationTypes;
    }

    public void setOpcClOperationTypes(OpcClOperationTypes opcClOperationTypes) {
        this.opcClOperationTypes = opcClOperationTypes;
    }

    /**
     * Its code ("String", "Date", "Number" or "Parameter") decides how createNativeSql formats the
     * value; other codes leave the trimmed text as it is.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "VALUE_TYPE", nullable = false)
    public OpcDlwValueTypes getOpcDlwValueTypes() {
        return opcDlwValueTypes;
    }

    public void setOpcDlwValueTypes(OpcDlwValueTypes opcDlwValueTypes) {
        this.opcDlwValueTypes = opcDlwValueTypes;
    }

    //bi-directional many-to-one association to OpcDynamicLists
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "DYNAMIC_LIST_GUID", nullable = false)
    public OpcDynamicLists getOpcDynamicLists() {
        return opcDynamicLists;
    }

    public void setOpcDynamicLists(OpcDynamicLists opcDynamicLists) {
        this.opcDynamicLists = opcDynamicLists;
    }

    @Column(name = "SEQ_NUMBER", nullable = false, precision = 22, scale = 0)
    public long getSeqNumber() {
        return seqNumber;
    }

    public void setSeqNumber(long seqNumber) {
        this.seqNumber = seqNumber;
    }

    @Column(name = "COLUMN_NAME", nullable = false, length = 30)
    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * createNativeSql trims this value before any branch, so a null value throws a
     * NullPointerException even for parameter conditions.
     */
    @Column(name = "VALUE", nullable = false)
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OpcDlsWhereConditions)) return false;

        OpcDlsWhereConditions that = (OpcDlsWhereConditions) o;

        // Sequence numbers are compared first: two rows with the same GUID but sequence numbers 1
        // and 2 are not equal.
        if (seqNumber != that.seqNumber) return false;
        // a condition without a GUID yet (new in the form) equals only itself
        if (guid == null || !guid.equals(that.guid)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the GUID hash (0 when null) with the long folded to an int; e.g. GUID null and
        // seqNumber 1 gives 31 * 0 + (1 ^ 0) = 1, consistent with equals.
        int result = guid != null ? guid.hashCode() : 0;
        result = 31 * result + (int) (seqNumber ^ (seqNumber >>> 32));
        return result;
    }

    @Transient
    public String createNativeSql(String parameterValue) {
        String typeCode = opcDlwValueTypes.getCode();
        String operationCode = opcClOperationTypes.getCode();

        String sqlValue = value.trim();
        // The list branch needs both a comma and IN or NIN; a single value such as A with IN takes
        // the scalar path and still ends up as in ('A').
        if (sqlValue.contains(",") && ("IN".equals(operationCode) || "NIN".equals(operationCode))) {
            StringBuffer sqlValueList = new StringBuffer();
            // Blank items are skipped and a separator is added only after a kept item, so a Number
            // value "1, ,2," becomes 1,2.
            String[] sqlValues = sqlValue.split(",");
            for (int i = 0; i < sqlValues.length; i++) {
                String  sqlValueIt = sqlValues[i];
                if (StringUtils.isNotBlank(sqlValueIt)) {
                    if (sqlValueList.length() > 0) {
                        sqlValueList.append(",");
                    }
                    // Items of any other type code add nothing to the list.
                    if ("String".equals(typeCode)) {
                        sqlValueList.append("'").append(sqlValueIt.trim()).append("'");
                    } else if ("Date".equals(typeCode)) {
                        // Each date item must match the Oracle mask DD.MM.RRRR, as in
                        // to_date('<item>', 'DD.MM.RRRR').
                        sqlValueList.append("to_date('").append(sqlValueIt.trim()).append("', 'DD.MM.RRRR')");
                    } else if ("Number".equals(typeCode)) {
                        sqlValueList.append(sqlValueIt.trim());
                    }
                }
            }
            sqlValue = sqlValueList.toString();
        } else
        if ("String".equals(typeCode) && !"LK".equals(operationCode) && !"NLK".equals(operationCode)) {
            // LIKE and NOT LIKE are left unquoted because the operator later wraps the value in
            // its own '%...%' literal; e.g. abc with LK ends as like '%abc%'.
            sqlValue = new StringBuilder("'").append(sqlValue).append("'").toString();
        } else
            if ("Date".equals(typeCode)) {
            // Dates are wrapped here even for LIKE and NOT LIKE, whose branches below then throw.
            sqlValue = new StringBuilder("to_date('").append(sqlValue).append("', 'DD.MM.RRRR')").toString();
        } else
            if ("Number".equals(typeCode)) {
        } else
            if ("Parameter".equals(typeCode)) {
            // quotes doubled so the parameter stays inside the SQL string literal; LIKE and NOT
            // LIKE put the value inside their own '%...%' literal
            sqlValue = StringUtils.replace(parameterValue, "'", "''");
            // OpcDynamicLists calls this branch only when it has found a non-null value for the
            // parameter key.
            if (!"LK".equals(operationCode) && !"NLK".equals(operationCode)) {
                sqlValue = new StringBuilder("'").append(sqlValue).append("'").toString();
            }
        }
        // The alias tbl matches the alias OpcDynamicLists gives the source table in its FROM
        // clause.
        StringBuffer conditionSql = new StringBuffer(" tbl.");
        conditionSql.append(columnName.trim()).append(" ");

        if ("EQ".equals(operationCode)) {
            //equal
            conditionSql.append(" = ").append(sqlValue);
        } else
            if ("NEQ".equals(operationCode)) {
            //not equal
            conditionSql.append(" <> ").append(sqlValue);
        } else
            if ("GT".equals(operationCode)) {
            //greater
            conditionSql.append(" > ").append(sqlValue);
        } else
            if ("GE".equals(operationCode)) {
            //greater or equal
            conditionSql.append(" >= ").append(sqlValue);
        } else
            if ("LT".equals(operationCode)) {
            //less
            conditionSql.append(" < ").append(sqlValue);
        } else
            if ("LE".equals(operationCode)) {
            //less or equal
            conditionSql.append(" <= ").append(sqlValue);
        } else
            if ("IN".equals(operationCode)) {
            // For example Number values 1,2 on column ID give " tbl.ID  in (1,2)".
            conditionSql.append(" in (").append(sqlValue).append(")");
        } else
            if ("NIN".equals(operationCode)) {
            conditionSql.append(" not in (").append(sqlValue).append(")");
        } else
            if ("LK".equals(operationCode)) {

            if ("Date".equals(typeCode)) {
                // The type check happens after formatting, so a Date LIKE condition fails only
                // when its SQL is requested.
                throw new UnsupportedOperationException("DATE with LIKE not supported.");
            }
            // A Number value is matched as text too, e.g. 5 gives like '%5%'.
            conditionSql.append(" like '%").append(sqlValue).append("%'");
        } else
            if ("NLK".equals(operationCode)) {
                if ("Date".equals(typeCode)) {
                    throw new UnsupportedOperationException("DATE with NOT LIKE not supported.");
                } else {
                    conditionSql.append(" not like '%").append(sqlValue).append("%'");
                }
        }

        return conditionSql.toString();
    }

    @Transient
    public boolean isListRelatedCondition () {
        // True for IN and NIN only.
        return LIST_RELATED_TYPES.contains(opcClOperationTypes.getCode());
    }
}
