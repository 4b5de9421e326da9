package com.welvitro;

/**
 * Unchecked failure of a client operation, for places that cannot throw the checked client
 * exceptions (callbacks, SCM hooks).
 */
public class CollabClientRuntimeException extends RuntimeException {
	/**
	 * A fixed serialization version; change it only when the serialized form changes.
	 */
	private static final long serialVersionUID = 1L;

	public CollabClientRuntimeException(String message) {
		super(message);
	}

	public CollabClientRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
