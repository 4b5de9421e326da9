/*
 * A read-only record of one review as an unversioned action item: ids, texts, dates with
 * preformatted strings, a phase, a group and custom fields. Only the constructor sets the fields,
 * and no method here changes them. equals compares by value against any IUnversionedActionItem,
 * and hashCode covers the same fields. compareTo orders by review id alone, with null first.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ActionItemType;
import com.welvitro.ccollab.datamodel.client.IActionItem;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedActionItem;
import com.welvitro.convert.Convert;
import com.welvitro.util.ToStringBuilder;

import java.util.Date;
import java.util.Map;

@SuppressWarnings("serial")
public class DMProjectReviewItem implements IUnversionedActionItem, IsSerializable {

	/**
	 * The only field that compareTo uses.
	 */
	@Convert private Integer reviewId;
    @Convert private String reviewText;
    @Convert private String roleText;
    @Convert private String relativeUrl;
    @Convert private String reviewTitle;
    @Convert private String authorText;
    /**
     * A Boolean that may be null; isAuthorCurrentUser returns it as is.
     */
    @Convert private Boolean authorCurrentUser;
    @Convert private Date deadline;
    @Convert private String deadlineString;
    @Convert private Phase phase;
    @Convert private Date creationDate;
    @Convert private String creationDateString;
    @Convert private Date lastActivityDate;
    @Convert private String lastActivityDateString;
    @Convert private String groupTitle;
    /**
     * Stored and returned by reference, so changes made through getCustomFieldMap show up here and
     * change what equals and hashCode see.
     */
    @Convert private Map<String, String> customFieldMap;

	/**
	 * The parameter order differs from the field order: relativeUrl comes first, before reviewId.
	 */
	protected DMProjectReviewItem(
			String relativeUrl, Integer reviewId, String reviewText, String roleText, String reviewTitle, String authorText,
			Boolean authorCurrentUser, Date deadline, String deadlineString, Phase phase, Date creationDate, String creationDateString,
			Date lastActivityDate, String lastActivityDateString, String groupTitle, Map<String, String> customFieldMap) {
		
		this.relativeUrl = relativeUrl;
		this.reviewId = reviewId;
		this.reviewText = reviewText;
		this.roleText = roleText;
		this.reviewTitle = reviewTitle;
		this.authorText = authorText;
		this.authorCurrentUser = authorCurrentUser;
		this.deadline = deadline;
		this.deadlineString = deadlineString;
		this.phase = phase;
		this.creationDate = creationDate;
		this.creationDateString = creationDateString;
		this.lastActivityDate = lastActivityDate;
		this.lastActivityDateString = lastActivityDateString;
		this.groupTitle = groupTitle;
		this.customFieldMap = customFieldMap;
	}
	
	private DMProjectReviewItem() {
		// GWT serialization
	}

	public String getReviewTitle() {
		return reviewTitle;
	}

	public String getAuthorText() {
		return authorText;
	}

	public Boolean isAuthorCurrentUser() {
		return authorCurrentUser;
	}

	public Date getDeadline() {
		return deadline;
	}

	public String getDeadlineString() {
		return deadlineString;
	}
	
	public Phase getPhase() {
		return phase;
	}

	/**
	 * Joins the review text with the phase name, so "Fix" in a phase named "Plan" gives "Fix
	 * (Plan)"; phase must be set, since its name is read.
	 */
	public String getDisplayText() {
		return getReviewText() + " (" + phase.getName() + ")";
	}

	public ActionItemType getType() {
		return null;
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public Integer getReviewId() {
		return reviewId;
	}

	public String getNextActionText() {
		return null;
	}

	public String getReviewText() {
		return reviewText;
	}
	
	public String getRoleText() {
		return roleText;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public String getCreationDateString() {
		return creationDateString;
	}

	public Date getLastActivityDate() {
		return lastActivityDate;
	}

	public String getLastActivityDateString() {
		return lastActivityDateString;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public String getProjectTitle() {
		return null;
	}

	public Map<String, String> getCustomFieldMap() {
		return customFieldMap;
	}

	/**
	 * The same instance is equal; otherwise the field checks below decide.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		
		// Any IUnversionedActionItem can match, compared through its getters. The preformatted
		// strings for deadline, creation and last activity are not compared, so items that differ
		// only in them are equal.
		if (obj instanceof IUnversionedActionItem) {
			IUnversionedActionItem actionItem = (IUnversionedActionItem) obj;
			return
					Objects.equal(relativeUrl, actionItem.getRelativeUrl()) &&
					Objects.equal(reviewId, actionItem.getReviewId()) && 
					Objects.equal(reviewText, actionItem.getReviewText()) &&
					Objects.equal(roleText, actionItem.getRoleText()) &&
					Objects.equal(reviewTitle, actionItem.getReviewTitle()) &&
					Objects.equal(authorText, actionItem.getAuthorText()) && 
					Objects.equal(authorCurrentUser, actionItem.isAuthorCurrentUser()) &&
					Objects.equal(deadline, actionItem.getDeadline()) &&
					Objects.equal(creationDate, actionItem.getCreationDate()) &&
					Objects.equal(lastActivityDate, actionItem.getLastActivityDate()) &&
					Objects.equal(groupTitle, actionItem.getGroupTitle()) &&
					Objects.equal(customFieldMap, actionItem.getCustomFieldMap()) &&
					Objects.equal(phase, actionItem.getPhase());
		}
		
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the fields that equals compares, so instances with equal fields hash alike.
		return Objects.hashCode(
				relativeUrl,reviewId,reviewText,roleText,reviewTitle,authorText,authorCurrentUser,deadline,phase,
				creationDate,lastActivityDate,groupTitle,customFieldMap);
	}

	/**
	 * Only review ids decide, with Guava's natural ordering and nulls first: ids null, 7, 3 sort
	 * as null, 3, 7. Two items with the same id compare as 0 even when equals is false.
	 */
	public int compareTo(IActionItem o) {
		return ComparisonChain.start().
				compare(getReviewId(), o.getReviewId(), Ordering.natural().nullsFirst()).
				result();
	}
	
	@Override
	public String toString() {
		// Leaves out the three preformatted date strings, as equals does.
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("relativeUrl", relativeUrl);
		builder.append("reviewId", reviewId);
		builder.append("reviewText", reviewText);
		builder.append("roleText", roleText);
		builder.append("reviewTitle", reviewTitle);
		builder.append("authorText", authorText);
		builder.append("authorCurrentUser", authorCurrentUser);
		builder.append("deadline", deadline);
		builder.append("phase", phase);
		builder.append("creationDate", creationDate);
		builder.append("lastActivityDate", lastActivityDate);
		builder.append("groupTitle", groupTitle);
		builder.append("customFieldMap", customFieldMap);
		return builder.toString();
	}

}
