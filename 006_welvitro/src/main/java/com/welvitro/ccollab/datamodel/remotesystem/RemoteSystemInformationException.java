package com.welvitro.ccollab.datamodel.remotesystem;

import java.util.List;

/**
 * A remote system configuration is refused for a reason meant to be shown to the user as it is.
 */
public class RemoteSystemInformationException extends RemoteSystemIntegrationException {

    /**
     * The response code of this exception is 0.
     */
    public RemoteSystemInformationException(String message) {
        super(message);
    }

    /**
     * The messages are joined one per line.
     */
    public RemoteSystemInformationException(List<String> messages) {
        // An empty list gives an empty message; a null list makes String.join throw.
        super(String.join("\n", messages));
    }

    /**
     * The message is meant for the user; it is no failure of the server.
     */
    @Override
    public LogLevel getLogLevel() {
        return LogLevel.INFO;
    }
}
