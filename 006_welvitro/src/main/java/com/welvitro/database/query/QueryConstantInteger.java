package com.welvitro.database.query;

import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;

/**
 * An integer constant, optionally tied to the field it is compared with.
 */
public final class QueryConstantInteger implements IQueryExpression {

	private final Integer value;
	private final DataFieldInfo fieldInfo;

	/**
	 * A null value is written as NULL, or bound as SQL NULL when prepared.
	 */
	public QueryConstantInteger(Integer value, DataFieldInfo fieldInfo) {
		this.value = value;
		this.fieldInfo = fieldInfo;
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public Integer getValue() {
		return value;
	}
}
