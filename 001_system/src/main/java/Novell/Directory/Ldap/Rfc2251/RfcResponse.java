package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Enumerated;

/**
 * An LDAP response carrying an LDAPResult (RFC 2251, 4.1.10).
 */
public interface RfcResponse {
    /**
     * The resultCode of the LDAPResult, as an ENUMERATED.
     */
    Asn1Enumerated getResultCode();

    RfcLdapDN getMatchedDN();

    RfcLdapString getErrorMessage();

    RfcReferral getReferral();
}
