/*
 * Base class for a serializable review conversation anchored to an origin version id and locator;
 * equality, hash code, string form and ordering all use just those two fields. Subclasses build it
 * from an InitData and can read the fields back through getInitData.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.Comparator;

@Convertible
public abstract class AbstractDMReviewConversation implements IsSerializable {
	@Convert
	private Integer originVersionId;

	@Convert
	private ILocator originLocator;

	/**
	 * Leaves version id 0 and locator null.
	 */
	protected AbstractDMReviewConversation() {
		this(0, null);
	}

	protected AbstractDMReviewConversation(InitData initData) {
		this(initData.originVersionId, initData.originLocator);
	}

	private AbstractDMReviewConversation(Integer originVersionId, ILocator originLocator) {
		this.originVersionId = originVersionId;
		this.originLocator = originLocator;
	}

	public Integer getOriginVersionId() {
		return originVersionId;
	}

	public ILocator getOriginLocator() {
		return originLocator;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any subclass instance with equal fields counts as equal, since the check is instanceof
		// rather than class identity; a null argument returns false.
		if (!(obj instanceof AbstractDMReviewConversation)) return false;
        AbstractDMReviewConversation that = (AbstractDMReviewConversation)obj;

		return Objects.equal(this.originVersionId, that.originVersionId)
			&& Objects.equal(this.originLocator, that.originLocator);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(originVersionId, originLocator);
	}

	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("originVersionId", this.originVersionId);
		builder.append("originLocator", this.originLocator);
		return builder.toString();
	}

	/**
	 * Snapshot of both fields in the form the InitData constructor expects.
	 */
	protected InitData getInitData() {
		return new InitData(originVersionId, originLocator);
	}

	public static class InitData {
		protected final Integer originVersionId;
		protected final ILocator originLocator;

		public InitData(Integer originVersionId, ILocator originLocator) {
			this.originVersionId = originVersionId;
			this.originLocator = originLocator;
		}
	}

	/**
	 * Sorts by version id with nulls first and breaks ties with the locators' natural order; ids 2
	 * and 7 put 2 first without consulting the locators.
	 */
	protected static final Comparator<AbstractDMReviewConversation> COMPARATOR = new Comparator<AbstractDMReviewConversation>() {
		@Override
		public int compare(AbstractDMReviewConversation o1, AbstractDMReviewConversation o2) {
			return ComparisonChain.start()
				.compare(o1.originVersionId, o2.originVersionId, Ordering.natural().nullsFirst())
				.compare(o1.originLocator, o2.originLocator)
				.result();
		}
	};
}
