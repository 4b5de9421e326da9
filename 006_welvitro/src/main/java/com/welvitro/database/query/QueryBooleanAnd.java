package com.welvitro.database.query;

/**
 * Conditions joined by AND; an empty one is true.
 */
public final class QueryBooleanAnd implements IQueryExpression {

	private final QueryList operands = new QueryList();

	/**
	 * Returns this so conditions can be chained in one expression.
	 */
	public QueryBooleanAnd appendOperand(IQueryExpression operand) {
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
