package com.welvitro.ccollab.client;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

/**
 * The operation needs an administrator and the logged-in user is not one.
 */
public class CollabClientMustBeAdminException extends CollabClientException {
	private static final long serialVersionUID = 1L;

	public CollabClientMustBeAdminException(String message) {
		// A plain client exception, not a connectivity or login failure.
		super(message);
	}
}
