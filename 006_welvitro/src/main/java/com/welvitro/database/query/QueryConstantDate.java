package com.welvitro.database.query;

import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;

import java.util.Date;

/**
 * A date-time constant, optionally tied to the field it is compared with.
 */
public final class QueryConstantDate implements IQueryExpression {

	private final Date value;
	private final DataFieldInfo fieldInfo;

	/**
	 * A null value is written as NULL, or bound as SQL NULL when prepared.
	 */
	public QueryConstantDate(Date value, DataFieldInfo fieldInfo) {
		this.value = value;
		this.fieldInfo = fieldInfo;
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public Date getValue() {
		return value;
	}
}
