/*
 * Wraps a failed connection to the Collaborator server together with a ConnectionErrorType, so
 * that callers can branch on the cause rather than parse the message. The nested enum also maps an
 * arbitrary exception to a type by inspecting its cause chain.
 */
package com.welvitro.ccollab.client;

import com.welvitro.CollabClientRuntimeException;

import java.io.IOException;

import org.apache.commons.lang.exception.ExceptionUtils;

public class CollabClientServerConnectivityException extends CollabClientRuntimeException {
	public enum ConnectionErrorType {
		ACCESSED_SERVER_MACHINE_BUT_COLLAB_SERVER_NOT_RUNNING,
		COLLAB_SERVER_HOST_NOT_FOUND,
		PROXY_SERVER_HOST_NOT_FOUND,
		NOT_AUTHORIZED,
		DATABASE_NOT_AVAILABLE,
        DATABASE_NOT_INITIALIZED,
        DATABASE_NEEDS_UPGRADE,
        DATABASE_NEEDS_UPGRADE_BUT_NOT_LICENSED,
        UNSUPPORTED_PROTOCOL,
        OLD_SERVER,
        INCOMPATIBLE_CLIENT,
        NOT_COLLAB_SERVER,
        HTTP_ERROR_STATUS,
        NO_URL,
        NETWORK_CONNECTION_ERROR,
        SOAP_CLIENT_SERVER,
        JSON_CLIENT_SERVER;

        /**
         * Only the root of the cause chain is tested, so an IOException wrapped inside other
         * exceptions yields NETWORK_CONNECTION_ERROR, and any other root falls back to the
         * caller's default.
         */
        public static ConnectionErrorType getErrorTypeByException(Exception e, ConnectionErrorType defaultErrorType) {
        	if (ExceptionUtils.getRootCause(e) instanceof IOException) {
                return NETWORK_CONNECTION_ERROR;
            }
            return defaultErrorType;
        }
    }

	/**
	 * Set once by either constructor and exposed through getErrorType for callers that react per
	 * cause.
	 */
	private final ConnectionErrorType errorType;

	public CollabClientServerConnectivityException(ConnectionErrorType errorType, String message, Throwable e) {
		super(message, e);
		this.errorType = errorType;
	}

	public CollabClientServerConnectivityException(ConnectionErrorType errorType, String message) {
		super(message);
		this.errorType = errorType;
	}

	public ConnectionErrorType getErrorType() {
		return errorType;
	}
}
