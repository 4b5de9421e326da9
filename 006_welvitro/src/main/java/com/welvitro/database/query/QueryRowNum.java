package com.welvitro.database.query;

/**
 * Condition on the row number of the result, for databases that number rows (ROWNUM).
 */
public final class QueryRowNum implements IQueryExpression {

	private final QueryComparison.Operator operator;
	private final int rowNum;

	public QueryRowNum(QueryComparison.Operator operator, int rowNum) {
		this.operator = operator;
		// Written as e.g. "ROWNUM <= 10"; the number goes into the SQL text, not a placeholder.
		this.rowNum = rowNum;
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public QueryComparison.Operator getOperator() {
		return operator;
	}

	public int getRowNum() {
		return rowNum;
	}
}
