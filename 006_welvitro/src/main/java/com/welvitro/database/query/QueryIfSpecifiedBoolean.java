package com.welvitro.database.query;

/**
 * A condition that applies only when it is given: without an inner condition it drops out of the
 * list that holds it.
 */
public final class QueryIfSpecifiedBoolean implements IQueryExpression {

	private final IQueryExpression inner;

	public QueryIfSpecifiedBoolean(IQueryExpression inner) {
		this.inner = inner;
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public boolean isSpecified() {
		// Unspecified ones are left out by getFullySpecifiedList; visited alone they read as true.
		return inner != null;
	}

	public IQueryExpression getInner() {
		return inner;
	}
}
