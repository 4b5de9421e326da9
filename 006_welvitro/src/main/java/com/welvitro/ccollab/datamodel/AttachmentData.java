package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;

/**
 * Data of an {@link Attachment}.
 */
public class AttachmentData extends DataObjectBase<Attachment, AttachmentData> {
	public String name = "";
	public Integer creatorId = 0;
	/**
	 * Until initialize runs, the fields hold placeholders: an empty name and hash, ids of zero and
	 * the minimum database date.
	 */
	public Date creationDate = Engine.MIN_DATABASE_DATE;
	public String contentMd5 = "";
	/**
	 * Attachments have an implicit Foreign Key to their Review (context)
	 */
	public Integer reviewId = 0;

	public static class Fields {
		public static final String ID = "id";

		public static final String NAME = "name";
		public static final String CREATOR_ID = "creatorId";
		public static final String CONTENT_MD5 = "contentMd5";
		public static final String REVIEW_ID = "reviewId";
	}

	@Override
	public void getValidators(Map<String, DataValidator> validators) {
		super.getValidators(validators);

		validators.put(Fields.NAME, new DataValidator(0, 255));
		validators.put(Fields.CREATOR_ID, DataValidator.getIndexedId().setForeignKey(UserData.class, false));
		// The 32-character limit matches the length of a hex MD5, which getContentStream requires
		// before loading.
		validators.put(Fields.CONTENT_MD5, new DataValidator(0, 32, 8));
		validators.put(Fields.REVIEW_ID, DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
	}

	/**
	 * Initializing new object
	 * 
	 * @param creator
	 *            the user of the attachment data
	 * @param reviewId
	 *            the review id that attach should hook
	 * @param name
	 *            the attachment name to set
	 */
	public void initialize(User creator, Integer reviewId, String name) {
		this.name = name;
		// creator must not be null. The creation time is set to the current UTC time.
		this.creatorId = creator.getId();
		this.creationDate = UtcDateUtils.UTC();
		this.reviewId = reviewId;
	}
}
