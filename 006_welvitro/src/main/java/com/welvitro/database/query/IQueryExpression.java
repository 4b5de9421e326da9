package com.welvitro.database.query;

/**
 * A part of a Query: a field, a constant, a condition or a whole query. Each part is turned into
 * text by a QueryVisitor.
 */
public interface IQueryExpression {

	/**
	 * Returns what the visitor builds; the SQL visitors return a String of SQL.
	 */
	Object accept(QueryVisitor visitor);
}
