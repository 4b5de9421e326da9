package com.welvitro.ccollab.datamodel.client;

/**
 * No licence seat is available for the current user, so the request is refused.
 */
public class NoLicenseAvailableException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so it can pass through methods that declare no exceptions.
	 */
	public NoLicenseAvailableException(String message) {
		super(message);
	}
}
