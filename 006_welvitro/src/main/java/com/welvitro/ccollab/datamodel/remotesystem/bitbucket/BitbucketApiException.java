/*
 * Wraps a failed Bitbucket call as an IOException that also carries the numeric response code, so
 * callers can branch on it.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket;

import java.io.IOException;

/**
 * Bitbucket api exception.
 *
 */
public class BitbucketApiException extends IOException {
    /**
     * Fixed message text that callers can compare against an exception message.
     */
    public static final String PULL_REQUEST_MERGED = "This pull request has already been merged.";

    private int responseCode;
    /**
     * The Integer argument is unboxed into an int field, so passing null throws
     * NullPointerException.
     */
    public BitbucketApiException(String message, Integer responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
