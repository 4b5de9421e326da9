/*
 * Base class for a serializable conversation tied to an origin version id and locator, with
 * equality, hashing and ordering over just those two fields. Subclasses are built from an InitData
 * snapshot, and getInitData hands the current fields back so a subclass can copy or rebuild
 * itself.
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
public abstract class AbstractDMProjectConversation implements IsSerializable {
	@Convert
	private Integer originVersionId;

	@Convert
	private ILocator originLocator;

	/**
	 * Sets version id 0 and a null locator.
	 */
	protected AbstractDMProjectConversation() {
		this(0, null);
	}

	protected AbstractDMProjectConversation(InitData initData) {
		this(initData.originVersionId, initData.originLocator);
	}

	private AbstractDMProjectConversation(Integer originVersionId, ILocator originLocator) {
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
		// Uses instanceof, so two different subclasses with the same version id and locator
		// compare equal; a null argument gives false.
		if (!(obj instanceof AbstractDMProjectConversation)) return false;
		AbstractDMProjectConversation that = (AbstractDMProjectConversation)obj;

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
	 * Bundles the current field values into a fresh InitData, the same shape the protected
	 * constructor takes.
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
	 * Orders by version id with null first, then by the locators' own ordering; for ids null and 3
	 * the null sorts first, and for equal ids 5 and 5 the locators decide.
	 */
	protected static final Comparator<AbstractDMProjectConversation> COMPARATOR = new Comparator<AbstractDMProjectConversation>() {
		@Override
		public int compare(AbstractDMProjectConversation o1, AbstractDMProjectConversation o2) {
			return ComparisonChain.start()
				.compare(o1.originVersionId, o2.originVersionId, Ordering.natural().nullsFirst())
				.compare(o1.originLocator, o2.originLocator)
				.result();
		}
	};
}
