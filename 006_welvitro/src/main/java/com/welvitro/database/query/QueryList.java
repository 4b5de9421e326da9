package com.welvitro.database.query;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * Provides a list of elements in a Query.
 */
public final class QueryList implements IQueryExpression {

	private final ArrayList<IQueryExpression> list;
	
	public QueryList() {
		list = new ArrayList<IQueryExpression>();
	}
	
	public QueryList(List<IQueryExpression> list) {
		// Copies the given list, so later changes to the caller's list do not reach this query.
		this.list = Lists.newArrayList(list);
	}

	@Override
	public Object accept(QueryVisitor visitor) {
		return visitor.visit(this);
	}
	
	/**
	 * Returns the live backing list, so callers' changes alter this query.
	 */
	public List<IQueryExpression> getList() {
		return list;
	}
	
	public boolean isEmpty() {
		return list.isEmpty();
	}
	
	/**
	 * Returns the list with the elements given, except that
	 * listed conditionals with an unspecified value are removed.
	 * 
	 * Thus, a {@link QueryIfSpecifiedBoolean} that is not
	 * specified is removed from the list.
	 * 
	 * If a {@link QueryIfSpecifiedBoolean} is specified, the list
	 * will instead receive the inner condition <i>x</i> from that
	 * {@link QueryIfSpecifiedBoolean}.
	 * 
	 * @return A list, with unspecified {@link QueryIfSpecifiedBoolean}s
	 *         removed and specified ones replaced by their inner conditions.
	 */
	public List<IQueryExpression> getFullySpecifiedList() {
		// Leaves this list untouched; an empty or all-unspecified list yields an empty result.
		ArrayList<IQueryExpression> result = new ArrayList<IQueryExpression>(list.size());
		for(IQueryExpression exp : list) {
			if(exp instanceof QueryIfSpecifiedBoolean) {
				if(((QueryIfSpecifiedBoolean)exp).isSpecified()) {
					result.add(((QueryIfSpecifiedBoolean)exp).getInner());
				}
			} else {
				result.add(exp);
			}
		}
		return result;
		
	}
	public void append(IQueryExpression e) {
		list.add(e);
	}
	
	public void clear() {
		list.clear();
	}
	
	
	public static QueryList fromValues(DataFieldInfo fieldInfo, Object value) {
		Iterable<?> values;
		
		// A primitive array fails the cast to Object[] with a ClassCastException.
		if(value.getClass().isArray()) {
			values = Arrays.asList((Object[])value);
		} else {
			// Any other non-iterable operand fails here, while a null value fails earlier on
			// getClass().
			Validate.isTrue(value instanceof Iterable, "QueryList operand is not iterable");
			values = (Iterable<?>)value;
		}

		QueryList list = new QueryList();
		for(Object v : values) {
			// Each element becomes a constant typed by the same field info, so all entries share
			// the field's type.
			list.append(Query.getConstant(v, fieldInfo));
		}
		
		return list;
	}
}
