package com.welvitro.ccollab.client;

/**
 * The configured server URL cannot be used to reach a server.
 */
public class CollabClientServerUrlConnectionException extends CollabClientServerConnectivityException {
	private static final long serialVersionUID = 1L;

	private final String url;

	public CollabClientServerUrlConnectionException(ConnectionErrorType errorType, String url, String message) {
		// The URL goes in parentheses after the message and is also kept apart for getUrl.
		super(errorType, message + " (" + url + ")");
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
