package com.welvitro.ccollab.client;

import com.welvitro.CollabClientRuntimeException;

/**
 * A part of the client's own installation is missing or cannot be found. Unchecked: it is thrown
 * where no caller can repair the installation.
 */
public class CollabClientCorruptInstallationException extends CollabClientRuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked through CollabClientRuntimeException, so the methods throwing it need not declare
	 * it.
	 */
	public CollabClientCorruptInstallationException(String message) {
		super(message);
	}
}
