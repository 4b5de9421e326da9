package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1OctetString;

/**
 * LDAPOID (RFC 2251, 4.1.2): an object identifier in dotted-decimal form.
 */
public class RfcLdapOID extends Asn1OctetString {
    /**
     * Both constructors pass the value unchanged to Asn1OctetString.
     */
    public RfcLdapOID(String s) {
        super(s);
    }

    public RfcLdapOID(byte[] s) {
        super(s);
    }
}
