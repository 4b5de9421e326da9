package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * The file version cannot be used for the request (for example it is not part of the review's current files).
 */
public class ReviewFileNotCorrectException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Only the version id is kept; no review id is stored with this exception.
	 */
	private final int versionId;

	public ReviewFileNotCorrectException(int versionId) {
		super("File with Version ID " + versionId + " cannot be used here");
		this.versionId = versionId;
	}

	public int getVersionId() {
		return versionId;
	}
}
