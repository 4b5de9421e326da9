package com.welvitro.ccollab.client;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

/**
 * A part of the client's own installation is missing or cannot be found.
 */
public class CollabClientCorruptInstallationException extends CollabClientException {
	private static final long serialVersionUID = 1L;

	public CollabClientCorruptInstallationException(String message) {
		super(message);
	}
}
