package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;

import clr.compiler.ITypeable;

import system.IO.Stream;

/**
 * LDAPString (RFC 2251, 4.1.2): an OCTET STRING holding UTF-8 text.
 */
public class RfcLdapString extends Asn1OctetString {
    /**
     * The text is kept as an OCTET STRING; the UTF-8 encoding is left to Asn1OctetString.
     */
    public RfcLdapString(String s) {
        super(s);
    }

    public RfcLdapString(byte[] ba) {
        super(ba);
    }

    /**
     * Reads the value from in; len is the content length the decoder found.
     */
    public RfcLdapString(Asn1Decoder dec, Stream in, int len) {
        super(dec, in, len);
    }

    public RfcLdapString(ITypeable typeable) {
        super(typeable);
    }
}
