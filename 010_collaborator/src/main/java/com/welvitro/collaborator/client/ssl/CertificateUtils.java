package com.welvitro.collaborator.client.ssl;

import java.security.cert.X509Certificate;

/**
 * Text descriptions of certificates for logs and prompts.
 */
public final class CertificateUtils {

    private CertificateUtils() {
    }

    public static String getCertificateInformation(X509Certificate cert) {
        StringBuilder sb = new StringBuilder();
        sb.append("Subject: ").append(cert.getSubjectX500Principal().getName()).append('\n');
        sb.append("Issuer: ").append(cert.getIssuerX500Principal().getName()).append('\n');
        // Lower-case hex without leading zeros, e.g. 255 gives "ff".
        sb.append("Serial number: ").append(cert.getSerialNumber().toString(16)).append('\n');
        sb.append("Valid from: ").append(cert.getNotBefore()).append('\n');
        // No line break after the last line, so callers can append their own.
        sb.append("Valid until: ").append(cert.getNotAfter());
        return sb.toString();
    }
}
