package com.welvitro.database.query;

/**
 * Compares two expressions. String comparisons go through the dialect, which decides how
 * strings compare (case, empty strings).
 */
public final class QueryComparison implements IQueryExpression {

	public enum Operator {
		/**
		 * The SQL text of each operator is used both by the visitors and by toString.
		 */
		EQUAL("="),
		NOT_EQUAL("<>"),
		GREATER_THAN(">"),
		GREATER_EQUAL(">="),
		LESS_THAN("<"),
		LESS_EQUAL("<=");

		private final String sql;

		Operator(String sql) {
			this.sql = sql;
		}

		public String getSql() {
			return sql;
		}

		/** The operator as written in SQL, since stored procedures join it into their SQL text. */
		@Override
		public String toString() {
			return sql;
		}
	}

	private final IQueryExpression left;
	private final IQueryExpression right;
	private final Operator operator;
	private final boolean stringComparison;

	/**
	 * stringComparison must be true for string operands so the dialect, not a plain operator,
	 * writes the comparison.
	 */
	public QueryComparison(IQueryExpression left, IQueryExpression right, Operator operator, boolean stringComparison) {
		this.left = left;
		this.right = right;
		this.operator = operator;
		this.stringComparison = stringComparison;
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

	public boolean isStringComparison() {
		return stringComparison;
	}
}
