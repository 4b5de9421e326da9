/*
 * Wraps a stored notification for one recipient, resolving its creator, user, review and group ids
 * through the engine and exposing its text, URL, severity and calendar flag. Notifications sort by
 * descending id. When no HTML body was stored, one is produced from the plain text. The relative
 * URL is held only on this object, not in the stored data.
 */
package com.welvitro.ccollab.datamodel;

import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.welvitro.ccollab.gwt.safehtml.ExtendedSafeHtmlUtils;
import com.welvitro.util.CompareUtils;

import java.util.Date;

public class Notification extends EngineObjectBase<Notification, NotificationData> {
	public final static Notification[] EMPTY_ARRAY = new Notification[0];

	public final static int TITLE_MAX_LENGTH = 1024;
	public final static int TITLE_MIN_LENGTH = 2;
	public final static int MESSAGE_MAX_LENGTH = 32768;
	public final static int MESSAGE_MIN_LENGTH = 2;

	private String relativeUrl;

	public Notification(Engine engine, NotificationData data)
	{
		super(engine, data);
	}

	@Override
	public int compareTo(Notification n)
	{
		// Negates the id comparison so higher ids come first: id 9 sorts before id 4.
		return CompareUtils.getConverse(this.getId().compareTo(n.getId()));
	}

	public User getCreator()
	{
		return getEngine().loadEngineObjectById(User.class, data.creatorId);
	}

	public User getUser()
	{
		return getEngine().loadEngineObjectById(User.class, data.userId);
	}

	public Date getCreationDate()
	{
		return data.createdOn;
	}

	public String getTitle()
	{
		return data.title;
	}

	public Review getReview()
	{
		return getEngine().loadEngineObjectById(Review.class, data.reviewId);
	}

	public String getBodyPlainText()
	{
		return data.textPlain;
	}

	/**
	 * Stored HTML wins when non-empty. Otherwise the plain text is HTML-escaped, so "<b>" becomes
	 * "&lt;b&gt;", and the result is passed through ExtendedSafeHtmlUtils.replaceQuotes.
	 */
	public String getBodyHtml() {
		if (data.textHtml.length() > 0) {
			return data.textHtml;
		}

		String sanitizedBody = new SafeHtmlBuilder().appendEscaped(getBodyPlainText()).toSafeHtml().asString();
		return ExtendedSafeHtmlUtils.replaceQuotes(sanitizedBody);
	}

	/**
	 * Returns the URL as stored in the database.  To get an external URL, call
	 * Engine.getSystemGlobals().getUrlExternalObject().
	 */
	public String getUrl()
	{
		return data.url;
	}

	/**
	 * Warning: relative url is set only after calling the data.computeUrl method
	 */
	public String getRelativeUrl()
	{
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl)
	{
		this.relativeUrl = relativeUrl;
	}

	public int getSeverity()
	{
		return data.severity;
	}

	public GroupDescription getGroup()
	{
		return getEngine().loadEngineObjectById(GroupDescription.class, data.groupId);
	}

	public boolean isCalendar()
	{
		// A null value or any character other than 'Y' reads as false.
		return (data.calendar != null && data.calendar == 'Y');
	}

	public void setCalendar(boolean calendar)
	{
		// Stored as a Y/N character rather than a boolean, matching how isCalendar reads it back.
		data.calendar = calendar ? Engine.CHAR_Y : Engine.CHAR_N;
	}

	public String getCcList()
	{
		return data.ccList;
	}

	public Integer getNotificationTemplateCode() {
		return data.templateCode;
	}

	public void setNotificationTemplateCode(Integer notificationTemplateCode) {
		this.data.templateCode = notificationTemplateCode;
	}
}
