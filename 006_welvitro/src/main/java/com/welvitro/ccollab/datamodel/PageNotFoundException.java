package com.welvitro.ccollab.datamodel;

/**
 * The requested page of a document does not exist, or is not converted yet.
 */
public class PageNotFoundException extends RuntimeException {
	/**
	 * Unchecked, so callers need not declare it.
	 */
	private static final long serialVersionUID = 1L;

	public PageNotFoundException(String message) {
		super(message);
	}
}
