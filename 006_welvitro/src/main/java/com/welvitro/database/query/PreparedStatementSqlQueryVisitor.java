package com.welvitro.database.query;

import com.welvitro.database.IDatabaseDialect;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the SQL of a query with a '?' placeholder for each constant, collecting the constants'
 * values for the statement.
 */
public final class PreparedStatementSqlQueryVisitor extends SqlQueryVisitor {

	/**
	 * Values in the order their '?' is written; one prepare at a time per instance.
	 */
	private final List<Object> parameters = new ArrayList<Object>();

	public PreparedStatementSqlQueryVisitor(IDatabaseDialect dialect) {
		super(dialect);
	}

	public PreparedStatementDescriptor prepare(Query query) {
		// Cleared so constants of an earlier query don't shift this one's indexes.
		parameters.clear();
		String sql = getSql(query);
		// Copied so the next prepare on this visitor leaves the descriptor unchanged.
		return new PreparedStatementDescriptor(sql, new ArrayList<Object>(parameters));
	}

	@Override
	public Object visit(QueryConstantInteger constant) {
		// A null value is kept too, so every '?' has its value.
		parameters.add(constant.getValue());
		return "?";
	}

	@Override
	public Object visit(QueryConstantString constant) {
		parameters.add(constant.getValue());
		return "?";
	}

	@Override
	public Object visit(QueryConstantDate constant) {
		parameters.add(constant.getValue());
		return "?";
	}
}
