package com.welvitro.database.query;

/**
 * Substring match of an expression against a constant text.
 */
public final class QueryLike implements IQueryExpression {

	private final IQueryExpression expression;
	private final IQueryExpression pattern;

	public QueryLike(IQueryExpression expression, IQueryExpression pattern) {
		this.expression = expression;
		// The pattern must be a string or integer constant; the dialect builds the match from its
		// text.
		this.pattern = pattern;
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public IQueryExpression getExpression() {
		return expression;
	}

	public IQueryExpression getPattern() {
		return pattern;
	}
}
