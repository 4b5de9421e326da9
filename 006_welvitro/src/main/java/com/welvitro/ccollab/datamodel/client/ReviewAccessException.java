package com.welvitro.ccollab.datamodel.client;

/**
 * The current user may not see the review; the message says why.
 */
public class ReviewAccessException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so callers must handle a refused review explicitly.
	 */
	public ReviewAccessException(String message) {
		super(message);
	}
}
