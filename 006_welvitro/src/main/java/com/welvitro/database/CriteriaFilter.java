/*
 * Holds one condition for a criteria query: a column name, a value, a comparison operator, and a
 * flag telling whether the value names another column rather than a literal. All fields are set
 * only in the constructor; filterValue is protected so subclasses can read it directly. The nested
 * Operator enum maps each comparison to its SQL text.
 */
package com.welvitro.database;

public class CriteriaFilter {

    private final String columnName;
    protected final Object filterValue;
    private final Operator operator;
    private final boolean isFilterValueAnotherColumn;

    public CriteriaFilter(String columnName, Object filterValue, Operator operator,
                          boolean isFilterValueAnotherColumn) {
        this.columnName = columnName;
        this.filterValue = filterValue;
        this.operator = operator;
        this.isFilterValueAnotherColumn = isFilterValueAnotherColumn;
    }

    public String getColumnName() {
        return columnName;
    }

    public Object getFilterValue() {
        return filterValue;
    }

    public Operator getOperator() {
        return operator;
    }

    public boolean isFilterValueAnotherColumn() {
        return isFilterValueAnotherColumn;
    }

    public enum Operator {

        EQUAL("="), GREATER_THAN(">"), LESS_THAN("<"), GREATER_EQUAL(">="), LESS_EQUAL("<="), LIKE(" LIKE "),
        /**
         * IN_INTEGER and IN_STRING share the text "in", so only the constant tells them apart;
         * LIKE alone carries surrounding spaces.
         */
        NOT_EQUAL("!="), IN_INTEGER("in"), IN_STRING("in");

        private final String sql;

        Operator(String sql) {
            this.sql = sql;
        }

        public String getSql() {
            return sql;
        }
    }

    @Override
    public String toString() {
        // The value is quoted whatever its type, so 5 prints as filterValue='5'.
        return "CriteriaFilter{" +
                "columnName='" + columnName + '\'' +
                ", filterValue='" + filterValue + '\'' +
                ", operator=" + operator +
                ", isFilterValueAnotherColumn=" + isFilterValueAnotherColumn +
                '}';
    }
}
