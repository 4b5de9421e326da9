package com.welvitro.database.query;

/**
 * Negation of a condition.
 */
public final class QueryNot implements IQueryExpression {

	private final IQueryExpression inner;

	public QueryNot(IQueryExpression inner) {
		// Written as NOT (...), so the inner condition keeps its own precedence.
		this.inner = inner;
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public IQueryExpression getInner() {
		return inner;
	}
}
