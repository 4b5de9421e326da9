package com.welvitro.collaborator.client.ssl;

import java.security.cert.X509Certificate;

/**
 * Asks the user whether a certificate chain that the default trust store rejects is to be trusted.
 */
public interface IUserConfirmation {

    /**
     * @param chain the certificate chain presented by the server
     * @param reason why the chain is not trusted
     * @return true to store the certificate permanently, false to trust it for this process only
     */
    boolean confirmCertificateChain(X509Certificate[] chain, String reason);
}
