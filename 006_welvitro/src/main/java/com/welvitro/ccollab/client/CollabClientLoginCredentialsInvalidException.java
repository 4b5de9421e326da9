package com.welvitro.ccollab.client;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

/**
 * The server rejected the user name and password (or login ticket).
 */
public class CollabClientLoginCredentialsInvalidException extends CollabClientException {
	private static final long serialVersionUID = 1L;

	public CollabClientLoginCredentialsInvalidException(String message) {
		// Not a connectivity error: it extends the plain client exception instead.
		super(message);
	}
}
