package com.welvitro.database.query;

/**
 * Arithmetic on two integer expressions.
 */
public final class QueryIntegerExpr implements IQueryExpression {

	public enum Operator {
		ADD("+");

		private final String sql;

		Operator(String sql) {
			this.sql = sql;
		}

		public String getSql() {
			return sql;
		}
	}

	private final IQueryExpression left;
	private final IQueryExpression right;
	private final Operator operator;

	/**
	 * Written in parentheses, e.g. "(T.a + 1)", so it nests safely in larger expressions.
	 */
	public QueryIntegerExpr(IQueryExpression left, IQueryExpression right, Operator operator) {
		this.left = left;
		this.right = right;
		this.operator = operator;
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public IQueryExpression getLeft() {
		return left;
	}

	public IQueryExpression getRight() {
		return right;
	}

	public Operator getOperator() {
		return operator;
	}
}
