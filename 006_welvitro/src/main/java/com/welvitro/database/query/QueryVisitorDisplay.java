package com.welvitro.database.query;

import com.welvitro.database.IDatabaseDialect;

/**
 * Writes a query for log messages: like its SQL, but with tables and fields under their data
 * class and field names.
 */
public final class QueryVisitorDisplay extends SqlQueryVisitor {

	private QueryVisitorDisplay(IDatabaseDialect dialect) {
		super(dialect);
	}

	public static String getDebuggingDisplay(IDatabaseDialect dialect, IQueryExpression expression) {
		return new QueryVisitorDisplay(dialect).getSql(expression);
	}

	@Override
	protected String tableName(QueryTable table) {
		String name = table.getTableName();
		// Keeps the text after the last dot, e.g. "a.b.Review" gives "Review"; a name without a
		// dot stays whole.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	@Override
	protected String fieldName(QueryField field) {
		return field.getFieldName();
	}
}
