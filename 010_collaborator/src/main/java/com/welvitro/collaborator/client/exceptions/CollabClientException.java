package com.welvitro.collaborator.client.exceptions;

/**
 * A failure of a client operation against the Collaborator server, with a message meant for the user.
 */
public class CollabClientException extends Exception {
	private static final long serialVersionUID = 1L;

	public CollabClientException(String message) {
		super(message);
	}

	public CollabClientException(Throwable cause) {
		// Takes the cause's message as its own so the user sees it. A cause without a message
		// gives a null message.
		super(cause.getMessage(), cause);
	}

	public CollabClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
