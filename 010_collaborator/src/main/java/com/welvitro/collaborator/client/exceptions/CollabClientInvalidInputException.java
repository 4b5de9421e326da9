package com.welvitro.collaborator.client.exceptions;

/**
 * The input given to a client operation (arguments, server answer to a request) was not acceptable.
 */
public class CollabClientInvalidInputException extends CollabClientException {
	private static final long serialVersionUID = 1L;

	/**
	 * message says what was not acceptable and, as in the base class, is meant for the user.
	 */
	public CollabClientInvalidInputException(String message) {
		super(message);
	}

	public CollabClientInvalidInputException(String message, Throwable cause) {
		super(message, cause);
	}
}
