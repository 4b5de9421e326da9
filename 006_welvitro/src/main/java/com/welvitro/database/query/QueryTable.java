package com.welvitro.database.query;

/**
 * A table of a Query, named by its data class name (or raw table name); the dialect turns the
 * name into the SQL table name.
 */
public final class QueryTable {

	private final String tableName;

	public QueryTable(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}

	@Override
	public boolean equals(Object obj) {
		// Equal by name, so a set holds each table once in the FROM list.
		return obj instanceof QueryTable && tableName.equals(((QueryTable) obj).tableName);
	}

	@Override
	public int hashCode() {
		return tableName.hashCode();
	}
}
