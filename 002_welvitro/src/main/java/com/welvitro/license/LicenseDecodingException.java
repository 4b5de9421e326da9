package com.welvitro.license;

/**
 * A licence code or licence list could not be decoded or does not apply.
 */
public class LicenseDecodingException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so every decoding call must handle it or declare it.
     */
    public LicenseDecodingException(String message) {
        super(message);
    }
}
