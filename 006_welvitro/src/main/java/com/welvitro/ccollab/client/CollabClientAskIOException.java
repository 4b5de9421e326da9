package com.welvitro.ccollab.client;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

/**
 * The user could not be asked (the input or output of the client failed).
 */
public class CollabClientAskIOException extends CollabClientException {
	private static final long serialVersionUID = 1L;

	public CollabClientAskIOException(String message) {
		super(message);
	}

	public CollabClientAskIOException(String message, Throwable cause) {
		// The cause keeps the underlying input or output failure for the stack trace.
		super(message, cause);
	}
}
