package com.welvitro.ccollab.datamodel.remotesystem.azure.git.exception;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;

/**
 * An Azure DevOps API call answered with an error status; carries the error body it sent.
 */
public class AzureGitApiException extends RemoteSystemIntegrationException {

    private final Error error;

    /**
     * The message and response code go to the parent exception. The error body is kept as given.
     */
    public AzureGitApiException(String message, int responseCode, Error error) {
        super(message, responseCode);
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    /**
     * Error body of an Azure DevOps API response.
     */
    public static class Error {

        private String message;

        private String typeKey;

        public Error() {
        }

        /**
         * Builds an error from a message alone and leaves typeKey null.
         */
        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTypeKey() {
            return typeKey;
        }

        public void setTypeKey(String typeKey) {
            this.typeKey = typeKey;
        }
    }
}
