/*
 * Checked exception for JSON API failures: the batch code throws it with a server-reported error
 * message or on a result-count mismatch, and the two-argument constructor keeps an underlying
 * cause such as an SSL setup error.
 */
package com.welvitro.collaborator.json.utils;

/**
 * Collab JSON exception handler.
 */
public class JsonRequestException extends Exception {
	private static final long serialVersionUID = 1L;
	public static final String AUTHENTICATION_FAILED = "AuthenticationFailed";
	public static final String INVALID_AUTHENTICATION = "InvalidAuthentication";
	public static final String MISSING_JSON = "MissingJSON";
	public static final String INVALID_TICKET = "Your ticket is invalid";
	public static final String INVALID_USER_LOGIN = "Wrong user login specified";
	public static final String LOGIN_FAILED = "Login failed for user";

	public JsonRequestException(String message) {
		super(message);
	}

	public JsonRequestException(String message, Exception e) {
		super(message, e);
	}
}
