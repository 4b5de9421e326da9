/*
 * Describes one column of a query table and the Java type expected for its values, for use in
 * query expressions. Visitors reach it through accept, and toString renders it as table-dot-field.
 * The three constructors differ only in how the table is obtained.
 */
package com.welvitro.database.query;

import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;

/**
 * Provider of a database table field in a Query.
 */
public final class QueryField implements IQueryExpression {

	private QueryTable table;
	private String fieldName;
	private Class<?> javaType;

	public QueryField(QueryTable table, String fieldName, Class<?> javaType) {
		this.table = table;
		this.fieldName = fieldName;
		this.javaType = javaType;
	}
	
	public QueryField(String tableName, String fieldName, Class<?> javaType) {
		this.table = new QueryTable(tableName);
		this.fieldName = fieldName;
		this.javaType = javaType;
	}
	
	public QueryField(DataFieldInfo fieldInfo) {
		// The table name is taken from the name of the field's data class.
		table = new QueryTable(fieldInfo.getDataClass().getName());
		fieldName = fieldInfo.getName();
		javaType = fieldInfo.getType();
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		// Passing this selects the visitor's QueryField overload.
		return visitor.visit(this);
	}

	public QueryTable getTable() {
		return table;
	}

	public String getFieldName() {
		return fieldName;
	}

	public Class<?> getJavaType() {
		return javaType;
	}
	
	@Override public String toString() {
		// For example, table "T" and field "id" give "T.id".
		return table.getTableName() + "." + fieldName;
	}

}
