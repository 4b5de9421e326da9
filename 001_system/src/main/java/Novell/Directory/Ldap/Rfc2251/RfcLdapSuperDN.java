package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;

/**
 * The newSuperior of a ModifyDN request (RFC 2251, 4.9): an LDAPDN, implicitly tagged [0].
 */
public class RfcLdapSuperDN extends Asn1Tagged {
    public static final int TAG = 0x00;
    /**
     * The tag is context-specific [0] and primitive, because implicit tagging keeps the octet
     * string's primitive encoding.
     */
    protected static final Asn1Identifier ID = new Asn1Identifier(Asn1Identifier.CONTEXT, false, TAG);

    public RfcLdapSuperDN(String s) {
        // false means implicit: [0] replaces the OCTET STRING tag instead of wrapping it.
        super(ID, new Asn1OctetString(s), false);
    }

    public RfcLdapSuperDN(byte[] ba) {
        super(ID, new Asn1OctetString(ba), false);
    }
}
