/*
 * Holds the stored columns of a notification, their validation rules and the field-name constants
 * that refer to them. initialize fills a new record from domain objects and truncates overlong
 * values. computeUrl fills in the link once, storing the external form of a review-summary link or
 * of a default path.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;

import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NotificationData extends DataObjectBase<Notification, NotificationData> {

	/**
	 * Id 0, empty strings, the engine's minimum date and calendar N mark absent values.
	 */
	public Integer creatorId = 0;
	public Integer userId = 0;
	public Date createdOn = Engine.MIN_DATABASE_DATE;
	public Integer reviewId = 0;
	public Integer severity = 0;
	public String url = "";
	public String title = "";
	public String textPlain = "";
	public String textHtml = "";
	public Integer groupId = 0;
	public Character calendar = Engine.CHAR_N;
	public String ccList = "";
	public Integer templateCode = 0;

	@Override
	public void getValidators(Map<String, DataValidator> validators)
	{
		super.getValidators(validators);
		validators.put("creatorId", Validators.CREATOR_ID);
		validators.put("userId", Validators.USER_ID);
		validators.put("reviewId", Validators.REVIEW_ID);
		validators.put("templateCode", Validators.TEMPLATE_CODE);
		validators.put("title", Validators.TITLE);
		validators.put("url", Validators.URL);
		validators.put("textPlain", Validators.TEXT_PLAIN);
		validators.put("textHtml", Validators.TEXT_HTML);
		validators.put("severity", Validators.SEVERITY);
		validators.put("groupId", Validators.GROUP_ID);
		validators.put("ccList", Validators.CC_LIST);
	}

	/**
	 * Null arguments leave the matching defaults in place. The title is cut to TITLE_MAX_LENGTH
	 * characters, so a 1500-character title keeps its first 1024. When bodyText is null, the plain
	 * text falls back to the title. ccList is cut to 255 characters, the upper bound of CC_LIST.
	 * templateCode is copied as given, null included.
	 */
	public void initialize(User creator, User user, Review review, String title, String bodyText, String bodyHtml, int severity, GroupDescription group, boolean isCalendar, String ccList, Integer templateCode)
	{
		if (creator != null) {
			this.creatorId = creator.getId();
		}
		if (user != null) {
			this.userId = user.getId();
		}
		if (review != null) {
			this.reviewId = review.getId();
		}
		this.createdOn = UtcDateUtils.UTC();
		if (title != null) {
			if (title.length() > Notification.TITLE_MAX_LENGTH) {
				this.title = title.substring(0, Notification.TITLE_MAX_LENGTH);
			} else {
				this.title = title;
			}
		}
		if (bodyText != null) {
			this.textPlain = bodyText;
		} else {
			this.textPlain = title;
		}
		if (bodyHtml != null) {
			this.textHtml = bodyHtml;
		}
		this.severity = severity;
		if (group != null) {
			this.groupId = group.getId();
		}
		this.calendar = isCalendar ? Engine.CHAR_Y : Engine.CHAR_N;
		if (ccList != null) {
			if (ccList.length() > 255) {
				this.ccList = ccList.substring(0, 255);
			} else {
				this.ccList = ccList;
			}
		}
		this.templateCode = templateCode;
	}

	/**
	 * Runs only once: if url is already non-empty, it returns null and changes nothing. Otherwise
	 * it builds the review-summary link when the review loads, or "go" when it does not, and keeps
	 * that as the relative URL. It then replaces url with the external form when the system
	 * globals produce one. The relative value is returned so the caller can keep it, as
	 * Notification.setRelativeUrl allows.
	 */
	public String computeUrl(Engine engine, boolean useConnection)
	{
		String relativeUrl = null;
		if (StringUtils.isNotEmpty(this.url)) {
			return null;
		}

		Review review = engine.loadEngineObjectById(Review.class, reviewId);
		if (review != null) {
			this.url = WebUi.getGoReviewSummaryLink(review.getId()).toString();
		} else {
			this.url = "go";
		}
		relativeUrl = this.url;

		URL url = engine.getSystemGlobals().getUrlExternalObject(this.url, useConnection);
		if (url != null) {
			this.url = url.toExternalForm();
		}

		return relativeUrl;
	}

	/**
	 * Shared validator instances. The length bounds of TITLE and TEXT_PLAIN match the min and max
	 * constants on Notification, and REVIEW_ID is marked as a weak foreign key.
	 */
	public static class Validators
	{

		public static final DataValidator CREATOR_ID = DataValidator.getObjectId().setForeignKey(UserData.class, true);
		public static final DataValidator USER_ID = DataValidator.getIndexedId().setForeignKey(UserData.class, true);
		public static final DataValidator REVIEW_ID = DataValidator.getIndexedId().setForeignKey(ReviewData.class, true).weakForeignKey();
		public static final DataValidator TITLE = new DataValidator(2, 1024);
		public static final DataValidator URL = new DataValidator(0, 255);
		public static final DataValidator TEXT_PLAIN = new DataValidator(2, 32768);
		public static final DataValidator TEXT_HTML = new DataValidator(0, 32768);
		public static final DataValidator SEVERITY = new DataValidator(0, 999);
		public static final DataValidator GROUP_ID = DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, true).setSince(727);
		public static final DataValidator CC_LIST = new DataValidator(0, 255);
		public static final DataValidator TEMPLATE_CODE = DataValidator.getIndexedId().setSince(898);

	}

	/**
	 * Field names as strings, spelled like the data fields and like the keys getValidators uses
	 * for the validated ones.
	 */
	public static class Fields
	{

		public static final String ID = "id";
		public static final String REVIEW_ID = "reviewId";
		public static final String CREATOR_ID = "creatorId";
		public static final String USER_ID = "userId";
		public static final String TITLE = "title";
		public static final String TEXT_PLAIN = "textPlain";
		public static final String TEXT_HTML = "textHtml";
		public static final String URL = "url";
		public static final String SEVERITY = "severity";
		public static final String GROUP_ID = "groupId";
		public static final String CC_LIST = "ccList";
		public static final String CREATED_ON = "createdOn";
		public static final String TEMPLATE_CODE = "templateCode";

	}

}
