package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * The review has no file version with the given id.
 */
public class ReviewFileDoesNotExistException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int reviewId;
	private final int versionId;

	public ReviewFileDoesNotExistException(int reviewId, int versionId) {
		// The default message is built from both ids.
		this("Review " + reviewId + " has no file with Version ID " + versionId, reviewId, versionId);
	}

	/**
	 * With a custom message both ids are still kept, whatever the message says.
	 */
	public ReviewFileDoesNotExistException(String message, int reviewId, int versionId) {
		super(message);
		this.reviewId = reviewId;
		this.versionId = versionId;
	}

	public int getReviewId() {
		return reviewId;
	}

	public int getVersionId() {
		return versionId;
	}
}
