package com.welvitro.ccollab.datamodel;

import java.util.HashSet;
import java.util.Set;

/**
 * A message a user sends to chosen participants of a review (and further addresses); stored as
 * JSON in the notification.
 */
public class NotificationEmailAll
{
	private int reviewId;

	private int creatorId;

	private String subject;

	/**
	 * userIds and ccList start empty. The setters replace the sets, so a null passed in stays
	 * null.
	 */
	private Set<Integer> userIds = new HashSet<>();

	/**
	 * The set drops duplicate addresses and keeps no order.
	 */
	private Set<String> ccList = new HashSet<>();

	public int getReviewId()
	{
		return reviewId;
	}

	public void setReviewId( int reviewId )
	{
		this.reviewId = reviewId;
	}

	public int getCreatorId()
	{
		return creatorId;
	}

	public void setCreatorId( int creatorId )
	{
		this.creatorId = creatorId;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject( String subject )
	{
		this.subject = subject;
	}

	public void setUserIds( Set<Integer> userIds )
	{
		this.userIds = userIds;
	}

	public Set<String> getCcList()
	{
		return ccList;
	}

	public void setCcList( Set<String> ccList )
	{
		this.ccList = ccList;
	}
}
