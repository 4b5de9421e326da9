package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas;

/**
 * Error body of a Bitbucket Cloud API response.
 */
public class BitbucketSaasError {

    private String type;

    /**
     * Holds the "error" object; its message and detail carry the readable text.
     */
    private Error error;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * Shares its simple name with java.lang.Error; inside this class, "Error" means this nested
     * type.
     */
    public static class Error {

        private String message;

        private String detail;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
