package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;

/**
 * SaslCredentials (RFC 2251, 4.2): the mechanism name and optional credentials.
 */
public class RfcSaslCredentials extends Asn1Sequence {
    public RfcSaslCredentials(RfcLdapString mechanism, Asn1OctetString credentials) {
        super(2);
        add(mechanism);
        // credentials are OPTIONAL, so a null one leaves a one-element sequence that holds only
        // the mechanism.
        if (credentials != null) {
            add(credentials);
        }
    }
}
