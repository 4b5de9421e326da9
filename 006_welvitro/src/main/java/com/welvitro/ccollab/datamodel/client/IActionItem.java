package com.welvitro.ccollab.datamodel.client;

/**
 * Something the user is asked to do about a review.
 */
public interface IActionItem extends Comparable<IActionItem> {
	/**
	 * Comparable, so lists of items can be sorted; implementations set the order.
	 */
	ActionItemType getType();

	/** the review it is about; null when it is about no review */
	Integer getReviewId();

	String getReviewText();

	String getNextActionText();

	String getRoleText();

	/** link to the place where the action is done, relative to the server */
	String getRelativeUrl();
}
