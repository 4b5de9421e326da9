package com.welvitro.ccollab.client;

import com.welvitro.collaborator.client.CollabHttpClient;

import java.io.IOException;

/**
 * A page request to the server failed, or the server answered it with an error status.
 */
public class HttpClientResponseException extends IOException {
	private static final long serialVersionUID = 1L;

	/** HTTP status of the reply; -1 when no reply was received */
	private final int status;

	/** body of the error reply; null when no reply was received */
	private final String responseBody;

	/**
	 * A wrapped HttpClientResponseException keeps its status and reply body.
	 */
	public HttpClientResponseException(Exception cause) {
		super(cause.getMessage(), cause);
		// Wrapping another HttpClientResponseException copies its status and body, so isForbidden
		// still works on the wrapper; any other cause gives -1 and null.
		this.status = cause instanceof HttpClientResponseException ? ((HttpClientResponseException) cause).status : -1;
		this.responseBody = cause instanceof HttpClientResponseException ? ((HttpClientResponseException) cause).responseBody : null;
	}

	private HttpClientResponseException(int status, String message, String responseBody) {
		super(message);
		this.status = status;
		this.responseBody = responseBody;
	}

	public static HttpClientResponseException create(CollabHttpClient.ResponseInfo responseInfo) {
		// The body appears both in the message and as the reason, e.g. "HTTP status 403: Not
		// allowed".
		return new HttpClientResponseException(responseInfo.getStatus(),
				"HTTP status " + responseInfo.getStatus() + ": " + responseInfo.getResponseBody(), responseInfo.getResponseBody());
	}

	/**
	 * @return true when the server refused the request to the current user (HTTP 403)
	 */
	public boolean isForbidden() {
		return status == 403;
	}

	/**
	 * @return the reason the server gave for refusing the request: the body of its reply
	 */
	public String getForbiddenReason() {
		// Returns the body for any status, not only 403; null when no reply was received.
		return responseBody;
	}
}
