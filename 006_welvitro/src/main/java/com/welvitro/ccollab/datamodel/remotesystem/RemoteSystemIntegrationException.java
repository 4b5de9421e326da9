package com.welvitro.ccollab.datamodel.remotesystem;

import java.io.IOException;

import org.apache.commons.logging.Log;

/**
 * A remote system call or check failed; carries the HTTP response code when one was received
 * (0 otherwise).
 */
public class RemoteSystemIntegrationException extends IOException {

    /**
     * 0 means no HTTP response was received; real HTTP codes are never 0.
     */
    private final int responseCode;

    public RemoteSystemIntegrationException(String message) {
        this(message, 0);
    }

    public RemoteSystemIntegrationException(String message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * The level this failure is logged at where it is caught and not passed on.
     */
    public LogLevel getLogLevel() {
        return LogLevel.ERROR;
    }

    public enum LogLevel {
        INFO,
        WARN,
        ERROR;

        public void log(Log log, String message) {
            switch (this) {
                case INFO:
                    log.info(message);
                    break;
                case WARN:
                    log.warn(message);
                    break;
                // ERROR, and any level added later without its own case, logs as an error.
                default:
                    log.error(message);
            }
        }
    }
}
