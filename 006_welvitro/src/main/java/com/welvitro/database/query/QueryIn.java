package com.welvitro.database.query;

/**
 * True when the expression equals one of the list's elements.
 */
public final class QueryIn implements IQueryExpression {

	private final IQueryExpression expression;
	private final QueryList list;

	public QueryIn(IQueryExpression expression, QueryList list) {
		this.expression = expression;
		// Unspecified list items are left out before the dialect writes the IN list.
		this.list = list;
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public IQueryExpression getExpression() {
		return expression;
	}

	public QueryList getList() {
		return list;
	}
}
