package com.welvitro;

/**
 * An internal error of the client: a state the code should never reach.
 */
public class CollabClientUnexpectedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so it can leave any method without a throws clause.
	 */
	public CollabClientUnexpectedException(String message) {
		super(message);
	}
}
