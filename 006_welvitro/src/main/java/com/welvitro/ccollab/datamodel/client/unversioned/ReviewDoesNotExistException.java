package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * No review has the given id.
 */
public class ReviewDoesNotExistException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept apart from the message so callers can act on the id without parsing text.
	 */
	private final int reviewId;

	public ReviewDoesNotExistException(int reviewId) {
		super("Review " + reviewId + " does not exist");
		this.reviewId = reviewId;
	}

	public int getReviewId() {
		return reviewId;
	}
}
