package com.welvitro.database.query;

import com.welvitro.database.IDatabaseDialect;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Writes the SQL of a query in the syntax of a database dialect, with the constants written as
 * literals.
 */
public class SqlQueryVisitor implements QueryVisitor {

	protected final IDatabaseDialect dialect;

	/** Tables met while writing the current query; null outside a query. */
	private Set<QueryTable> tables;

	public SqlQueryVisitor(IDatabaseDialect dialect) {
		this.dialect = dialect;
	}

	public String getSql(IQueryExpression expression) {
		return (String) expression.accept(this);
	}

	private String sql(IQueryExpression expression) {
		return (String) expression.accept(this);
	}

	/**
	 * The enclosing query's tables are saved and restored, so a nested query collects its own FROM
	 * list.
	 */
	@Override
	public Object visit(Query query) {
		Set<QueryTable> outerTables = tables;
		// Starts from the registered tables; fields met while writing add theirs, in order of
		// first appearance.
		tables = new LinkedHashSet<QueryTable>(query.getTables());
		try {
			StringBuilder select = new StringBuilder("SELECT ");
			if (query.isCountOf()) {
				select.append(dialect.getSqlCountFunction("*"));
			} else {
				if (query.isDistinct()) {
					select.append("DISTINCT ");
				}
				List<String> columns = new ArrayList<String>();
				for (IQueryExpression column : query.getColumns()) {
					columns.add(sql(column));
				}
				select.append(String.join(", ", columns));
			}
			// A WHERE made only of unspecified conditions is left out instead of writing the
			// dialect's true constant.
			String where = query.getWhere().getOperands().getFullySpecifiedList().isEmpty() ? null : sql(query.getWhere());
			List<String> orderBy = new ArrayList<String>();
			// A count query gets no ORDER BY; its one row needs no sorting.
			if (!query.isCountOf()) {
				for (int k = 0; k < query.getOrderBy().size(); k++) {
					orderBy.add(sql(query.getOrderBy().get(k)) + (query.isOrderByAscending(k) ? " ASC" : " DESC"));
				}
			}
			// FROM is built last so the tables of fields met in columns, conditions and ordering
			// are all in it.
			List<String> from = new ArrayList<String>();
			for (QueryTable table : tables) {
				from.add(tableName(table));
			}
			select.append(" FROM ").append(String.join(", ", from));
			if (where != null) {
				select.append(" WHERE ").append(where);
			}
			if (!orderBy.isEmpty()) {
				select.append(" ORDER BY ").append(String.join(", ", orderBy));
			}
			return select.toString();
		} finally {
			// Restored in finally, so a thrown exception leaves no stale table set behind.
			tables = outerTables;
		}
	}

	protected String tableName(QueryTable table) {
		return dialect.getNormalizedTableName(table.getTableName());
	}

	protected String fieldName(QueryField field) {
		String tableNameForFields = dialect.getNormalizedTableNameForFields(field.getTable().getTableName());
		return dialect.getNormalizedFieldName(tableNameForFields, field.getFieldName());
	}

	@Override
	public Object visit(QueryField field) {
		// Null when a lone expression is written, e.g. for display; then no tables are collected.
		if (tables != null) {
			tables.add(field.getTable());
		}
		return tableName(field.getTable()) + "." + fieldName(field);
	}

	@Override
	public Object visit(QueryList list) {
		List<String> items = new ArrayList<String>();
		// Unspecified conditions are left out, so they leave no empty item between commas.
		for (IQueryExpression item : list.getFullySpecifiedList()) {
			items.add(sql(item));
		}
		return String.join(", ", items);
	}

	@Override
	public Object visit(QueryConstantInteger constant) {
		return constant.getValue() == null ? "NULL" : dialect.getIntegerConstant(constant.getValue());
	}

	@Override
	public Object visit(QueryConstantString constant) {
		return constant.getValue() == null ? "NULL" : dialect.getStringConstant(constant.getValue());
	}

	@Override
	public Object visit(QueryConstantDate constant) {
		return constant.getValue() == null ? "NULL" : dialect.getDatetimeConstant(constant.getValue());
	}

	@Override
	public Object visit(QueryComparison comparison) {
		String left = sql(comparison.getLeft());
		String right = sql(comparison.getRight());
		if (comparison.isStringComparison()) {
			// The dialect gets the operator's SQL text and writes the whole comparison.
			return dialect.getStringComparisonExpression(left, comparison.getOperator().getSql(), right);
		}
		return left + " " + comparison.getOperator().getSql() + " " + right;
	}

	/**
	 * The dialect writes the match with the text itself, so the text of a constant pattern is
	 * handed over as it is.
	 */
	@Override
	public Object visit(QueryLike like) {
		String expression = sql(like.getExpression());
		IQueryExpression pattern = like.getPattern();
		String text;
		if (pattern instanceof QueryConstantString) {
			text = ((QueryConstantString) pattern).getValue();
		} else if (pattern instanceof QueryConstantInteger) {
			text = String.valueOf(((QueryConstantInteger) pattern).getValue());
		} else {
			// Any other pattern, such as a field, cannot be handed over as text.
			throw new IllegalArgumentException("LIKE needs a constant pattern");
		}
		// No placeholder is written for the pattern, so a prepared query adds no parameter for it.
		return dialect.getSqlLike(expression, text);
	}

	@Override
	public Object visit(QueryIn in) {
		List<String> operands = new ArrayList<String>();
		for (IQueryExpression item : in.getList().getFullySpecifiedList()) {
			operands.add(sql(item));
		}
		return dialect.getSqlInExpressions(sql(in.getExpression()), operands);
	}

	@Override
	public Object visit(QueryNot not) {
		return "NOT (" + sql(not.getInner()) + ")";
	}

	@Override
	public Object visit(QueryBooleanAnd and) {
		return joinOperands(and.getOperands(), " AND ", dialect.getSqlConstantTrue());
	}

	@Override
	public Object visit(QueryBooleanOr or) {
		return joinOperands(or.getOperands(), " OR ", dialect.getSqlConstantFalse());
	}

	/**
	 * With no specified operands AND gives true and OR false, the neutral value of each.
	 */
	private String joinOperands(QueryList operands, String operator, String whenEmpty) {
		List<IQueryExpression> list = operands.getFullySpecifiedList();
		if (list.isEmpty()) {
			return whenEmpty;
		}
		List<String> parts = new ArrayList<String>();
		for (IQueryExpression operand : list) {
			// Each operand is parenthesized, e.g. "(a) AND ((b) OR (c))", so nesting keeps its
			// meaning.
			parts.add("(" + sql(operand) + ")");
		}
		return String.join(operator, parts);
	}

	@Override
	public Object visit(QueryIfSpecifiedBoolean condition) {
		// An unspecified condition is true, so it does not restrict an enclosing AND.
		return condition.isSpecified() ? sql(condition.getInner()) : dialect.getSqlConstantTrue();
	}

	@Override
	public Object visit(QueryIntegerExpr expr) {
		return "(" + sql(expr.getLeft()) + " " + expr.getOperator().getSql() + " " + sql(expr.getRight()) + ")";
	}

	@Override
	public Object visit(QueryRowNum rowNum) {
		// The row number is written as a literal even in prepared statements.
		return "ROWNUM " + rowNum.getOperator().getSql() + " " + rowNum.getRowNum();
	}
}
