package com.welvitro.ccollab.client;

/**
 * Client and server builds do not work together (server too old, or client outside the range the
 * server accepts).
 */
public class CollabClientIncompatibleVersionException extends CollabClientServerConnectivityException {
	private static final long serialVersionUID = 1L;

	public CollabClientIncompatibleVersionException(ConnectionErrorType errorType, String message) {
		// A connectivity exception subtype, so handlers of connectivity errors also catch it.
		super(errorType, message);
	}
}
