package com.welvitro.database.query;

import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A SELECT over the tables of its fields: the columns, the conditions (all must hold) and the
 * ordering. The tables come from every field the query mentions; the dialect's visitor writes
 * the SQL.
 */
public final class Query implements IQueryExpression {

	private final List<IQueryExpression> columns = new ArrayList<IQueryExpression>();
	/**
	 * One Java type per entry of columns, at the same index.
	 */
	private final List<Class<?>> selectTypes = new ArrayList<Class<?>>();
	private final List<QueryTable> tables = new ArrayList<QueryTable>();
	private final QueryBooleanAnd where = new QueryBooleanAnd();
	private final List<IQueryExpression> orderBy = new ArrayList<IQueryExpression>();
	/**
	 * Parallel to orderBy: entry k tells whether orderBy entry k sorts ascending.
	 */
	private final List<Boolean> orderByAscending = new ArrayList<Boolean>();
	private boolean distinct;
	private boolean countOf;

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	/**
	 * Makes the field's table part of the query even when the field is used only in conditions.
	 */
	public IQueryExpression registerField(QueryField field) {
		// QueryTable equality is by name, so each table is listed once however many fields use it.
		if (!tables.contains(field.getTable())) {
			tables.add(field.getTable());
		}
		return field;
	}

	public IQueryExpression appendColumn(DataFieldInfo fieldInfo) {
		return appendColumn(new QueryField(fieldInfo));
	}

	public IQueryExpression appendColumn(String tableName, String fieldName, Class<?> javaType) {
		return appendColumn(new QueryField(tableName, fieldName, javaType));
	}

	private IQueryExpression appendColumn(QueryField field) {
		registerField(field);
		columns.add(field);
		selectTypes.add(field.getJavaType());
		return field;
	}

	public IQueryExpression[] appendColumns(DataFieldInfo[] fieldInfos) {
		IQueryExpression[] result = new IQueryExpression[fieldInfos.length];
		for (int k = 0; k < fieldInfos.length; k++) {
			result[k] = appendColumn(fieldInfos[k]);
		}
		return result;
	}

	/**
	 * Conditions only join the AND; their fields' tables are added when the SQL is written, or
	 * earlier through registerField.
	 */
	public void appendWhereClause(IQueryExpression condition) {
		where.appendOperand(condition);
	}

	public void appendOrderByAsc(IQueryExpression expression) {
		orderBy.add(expression);
		orderByAscending.add(Boolean.TRUE);
	}

	public void appendOrderByDesc(IQueryExpression expression) {
		orderBy.add(expression);
		orderByAscending.add(Boolean.FALSE);
	}

	public void clearOrderBy() {
		orderBy.clear();
		orderByAscending.clear();
	}

	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}

	public boolean isDistinct() {
		return distinct;
	}

	/**
	 * A count query selects only the number of matching rows.
	 */
	public void setCountOf(boolean countOf) {
		this.countOf = countOf;
	}

	public boolean isCountOf() {
		return countOf;
	}

	/**
	 * Java types of the selected columns, in column order; a count query selects one Integer.
	 */
	public Class<?>[] getSelectTypes() {
		// A count ignores the columns, so its single result is the row count.
		if (countOf) {
			return new Class<?>[] { Integer.class };
		}
		return selectTypes.toArray(new Class<?>[selectTypes.size()]);
	}

	public List<IQueryExpression> getColumns() {
		return columns;
	}

	public List<QueryTable> getTables() {
		return tables;
	}

	public QueryBooleanAnd getWhere() {
		return where;
	}

	public List<IQueryExpression> getOrderBy() {
		return orderBy;
	}

	public boolean isOrderByAscending(int index) {
		return orderByAscending.get(index);
	}

	/**
	 * The constant of the field's kind for a value: numbers, strings, characters and dates.
	 */
	public static IQueryExpression getConstant(Object value, DataFieldInfo fieldInfo) {
		// Any Number becomes an int constant through intValue, e.g. 7L gives 7 and 2.9 gives 2.
		if (value instanceof Number) {
			return new QueryConstantInteger(((Number) value).intValue(), fieldInfo);
		}
		// A Character becomes a one-character string, as character fields are stored.
		if (value instanceof String || value instanceof Character) {
			return new QueryConstantString(value.toString(), fieldInfo);
		}
		if (value instanceof Date) {
			return new QueryConstantDate((Date) value, fieldInfo);
		}
		// Null and other types are refused, naming the field when one is given.
		throw new IllegalArgumentException("No query constant for " + (value == null ? "null" : value.getClass().getName())
				+ (fieldInfo == null ? "" : " of field " + fieldInfo.getName()));
	}
}
