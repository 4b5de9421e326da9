package com.welvitro.collaborator.client.exceptions;

/**
 * An HTTP exchange with the server failed or answered with an unexpected status.
 */
public class CollabHttpException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int status;

	public CollabHttpException(String message) {
		super(message);
		// -1 marks a failure with no status, e.g. a connection that could not be made.
		this.status = -1;
	}

	public CollabHttpException(int status) {
		// e.g. 404 gives "The server answered with HTTP status 404".
		super("The server answered with HTTP status " + status);
		this.status = status;
	}

	/**
	 * @return the HTTP status, or -1 when the failure happened before a status was received
	 */
	public int getStatus() {
		return status;
	}
}
