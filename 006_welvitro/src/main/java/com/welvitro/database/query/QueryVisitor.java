package com.welvitro.database.query;

/**
 * Visits each kind of query expression, e.g. to write its SQL.
 */
public interface QueryVisitor {

	/**
	 * One method per expression class; a new expression class needs a method here and in every
	 * visitor.
	 */
	Object visit(Query query);

	Object visit(QueryField field);

	Object visit(QueryList list);

	Object visit(QueryConstantInteger constant);

	Object visit(QueryConstantString constant);

	Object visit(QueryConstantDate constant);

	Object visit(QueryComparison comparison);

	Object visit(QueryLike like);

	Object visit(QueryIn in);

	Object visit(QueryNot not);

	Object visit(QueryBooleanAnd and);

	Object visit(QueryBooleanOr or);

	Object visit(QueryIfSpecifiedBoolean condition);

	Object visit(QueryIntegerExpr expr);

	Object visit(QueryRowNum rowNum);
}
