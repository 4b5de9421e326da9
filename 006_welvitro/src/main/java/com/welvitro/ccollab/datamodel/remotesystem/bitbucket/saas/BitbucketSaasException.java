/*
 * Signals a failed Bitbucket request as an IOException that also carries the response code and the
 * parsed error body. The two checks classify the failure by the prefix of the body's message. They
 * return false when the body, its inner error or its message is null.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas;

import java.io.IOException;

public class BitbucketSaasException extends IOException {

    /**
     * Compared with startsWith, so trailing text after the prefix, such as a path, still matches.
     */
    public static final String FILE_NOT_FOUND = "No such file or directory:";
    public static final String ENDPOINT_NOT_EXIST = "Resource not found";

    private int responseCode;
    private BitbucketSaasError error;

    public BitbucketSaasException(String message, Integer responseCode, BitbucketSaasError error) {
        super(message);
        this.responseCode = responseCode;
        this.error = error;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public BitbucketSaasError getError() {
        return error;
    }

    public boolean isFileNotFound(){
        return errorMessageNotNull() && this.error.getError().getMessage().startsWith(FILE_NOT_FOUND);
    }

    public boolean isEndpointNotExist(){
        return errorMessageNotNull() && this.error.getError().getMessage().startsWith(ENDPOINT_NOT_EXIST);
    }

    private boolean errorMessageNotNull(){
        return error != null && error.getError() != null && error.getError().getMessage() != null;
    }
}
