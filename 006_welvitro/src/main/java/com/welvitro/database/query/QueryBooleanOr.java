package com.welvitro.database.query;

/**
 * Conditions joined by OR; an empty one is false.
 */
public final class QueryBooleanOr implements IQueryExpression {

	private final QueryList operands = new QueryList();

	/**
	 * Returns this so operands can be chained; with none the visitor writes false.
	 */
	public QueryBooleanOr appendOperand(IQueryExpression operand) {
		operands.append(operand);
		return this;
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public QueryList getOperands() {
		return operands;
	}
}
