package system.Net;

import system.Security.Cryptography.X509Certificates.X509Certificate;

/**
 * Decides whether a server certificate is accepted; certificateProblem is 0 when the certificate
 * validated.
 */
public interface ICertificatePolicy {
    /**
     * Returns true to accept the certificate; a nonzero certificateProblem means validation
     * failed.
     */
    boolean CheckValidationResult(ServicePoint srvPoint, X509Certificate certificate, WebRequest request, int certificateProblem);
}
