package com.welvitro.database;

/**
 * The SQL names of one table and its fields in a dialect. The table is named by a data class
 * (or its engine class, which normalizes to the same table) or by a raw table name. Once an alias
 * is set, fields are qualified with the alias.
 */
public class DialectTable {

    private final IDatabaseDialect dialect;
    private final String rawName;
    private String alias;

    public DialectTable(IDatabaseDialect dialect, String rawName) {
        this.dialect = dialect;
        this.rawName = rawName;
    }

    public DialectTable(IDatabaseDialect dialect, Class<?> tableClass) {
        // The class's full name becomes the raw name, which the dialect turns into the SQL name.
        this(dialect, tableClass.getName());
    }

    public String getRawName() {
        return rawName;
    }

    /** The table's SQL name. */
    public String getName() {
        return dialect.getNormalizedTableName(rawName);
    }

    /** The table's SQL name followed by its alias, for a FROM or JOIN clause. */
    public String getNameWithAlias() {
        // Call setAlias first; with no alias the text ends in null.
        return getName() + " " + alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** The field's SQL name, unqualified. */
    public String getField(String rawFieldName) {
        // Field names are normalized against getNormalizedTableNameForFields, not against getName.
        return dialect.getNormalizedFieldName(dialect.getNormalizedTableNameForFields(rawName), rawFieldName);
    }

    /** The field's SQL name qualified with the alias, or with the table name when there is none. */
    public String get(String rawFieldName) {
        return (alias != null ? alias : getName()) + "." + getField(rawFieldName);
    }

    public String getFieldWithAlias(String rawFieldName) {
        // Unlike get, this does not fall back to the table name when no alias is set.
        return alias + "." + getField(rawFieldName);
    }

    @Override
    public String toString() {
        return getName();
    }
}
