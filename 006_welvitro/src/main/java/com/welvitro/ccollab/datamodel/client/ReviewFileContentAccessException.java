package com.welvitro.ccollab.datamodel.client;

/**
 * The current user may not see the content of a review file; the message says why.
 */
public class ReviewFileContentAccessException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so callers must handle refused file content explicitly.
	 */
	public ReviewFileContentAccessException(String message) {
		super(message);
	}
}
