package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1SequenceOf;

import system.IO.Stream;

/**
 * Referral (RFC 2251, 4.1.11): a SEQUENCE OF LDAPURL, each an LDAPString.
 */
public class RfcReferral extends Asn1SequenceOf {
    /**
     * Reads the LDAPURLs from in; len is the content length of the sequence.
     */
    public RfcReferral(Asn1Decoder dec, Stream in, int len) {
        super(dec, in, len);
    }
}
