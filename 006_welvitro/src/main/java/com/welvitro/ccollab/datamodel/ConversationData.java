/*
 * Holds a conversation's stored fields: its review id, an optional origin version id and a hash of
 * the locator where it began. initialize fills these from engine objects, and getValidators
 * registers a constraint for each field. The static visitor turns any locator kind into that hash
 * string: the locator's type code followed by an MD5 hex digest of a string particular to that
 * kind.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Strings;
import com.google.common.hash.Hashing;
import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

final class ConversationData extends DataObjectBase<Conversation, ConversationData> {
	private static final Log LOG = LogFactory.getLog(ConversationData.class);

	public Integer reviewId = 0;
	public Integer originVersionId = 0;
	public String originLocatorHash;
	public Date lastModifiedDate = UtcDateUtils.UTC();

	public ConversationData()
	{ }

	@Override
	public void getValidators(Map<String, DataValidator> validators)
	{
		super.getValidators(validators);
		validators.put("reviewId", DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
		validators.put("originVersionId", DataValidator.getObjectId().setForeignKey(VersionData.class, true));
		validators.put("originLocatorHash", new DataValidator(1, 40));
	}

	public void initialize(Review review, Version version, ILocator originLocator)
	{
		this.reviewId = review.getId();
		// With no version, originVersionId keeps its default of 0.
		if (version != null)
			this.originVersionId = version.getId();
		this.originLocatorHash = originLocator.accept(LOCATOR_HASH_GENERATOR);
	}

	static ILocator.ILocatorVisitor<String> LOCATOR_HASH_GENERATOR = new ILocator.ILocatorVisitor<String>() {

		private String hash(ILocator locator, String str) {
			// A null or empty input adds no digest, so the result is the type code alone. The
			// digest uses the platform's default charset, so non-ASCII input can hash differently
			// on machines with different defaults.
			final String hash = Strings.isNullOrEmpty(str) ? "" : Hashing.md5().hashString(str, Charset.defaultCharset()).toString();
			return locator.getType().getCode() + hash;
		}

		@Override
		public String visit(CellLocator locator) {
			return hash(locator, locator.toString());
		}

		@Override
		public String visit(CoordinateLocator locator) {
			return hash(locator, locator.toString());
		}

		@Override
		public String visit(LineLocator locator) {
			String s = String.valueOf(locator.getLineNumber());
			if (locator.getLineNumberEnd() != 0)
				s += ":" + locator.getLineNumberEnd();
			return hash(locator, s);
		}

		@Override
		public String visit(DeletedLocator locator) {
			// The assert only stops execution when assertions are enabled; otherwise this logs an
			// error and returns the bare type code.
			assert false;
			LOG.error("Storing a hash for a deleted locator.");
			return  hash(locator, "");
		}

		@Override
		public String visit(OverallLocator locator) {
			// Overall and annotation locators hash to their type code alone, so every locator of
			// one of these kinds yields the same string.
			return  hash(locator, "");
		}

		@Override
		public String visit(AnnotationLocator locator) {
			return hash(locator, "");
		}

		@Override
		public String visit(LabelLocator locator) {
			return hash(locator, locator.getLabel());
		}
	};
}
