package com.welvitro.database.query;

import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;

/**
 * A string constant, optionally tied to the field it is compared with.
 */
public final class QueryConstantString implements IQueryExpression {

	private final String value;
	private final DataFieldInfo fieldInfo;

	/**
	 * A null value becomes NULL; as a LIKE pattern its text goes to the dialect instead of a
	 * placeholder.
	 */
	public QueryConstantString(String value, DataFieldInfo fieldInfo) {
		this.value = value;
		this.fieldInfo = fieldInfo;
	}

	/** A one-character string, as character fields are stored. */
	public QueryConstantString(Character value, DataFieldInfo fieldInfo) {
		// A null Character stays null rather than becoming the text "null".
		this(value == null ? null : String.valueOf(value), fieldInfo);
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}

	public String getValue() {
		return value;
	}
}
