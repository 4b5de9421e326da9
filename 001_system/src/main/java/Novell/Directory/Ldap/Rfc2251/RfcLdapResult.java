package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1Enumerated;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;

import system.ClrUInt8Array;
import system.IO.MemoryStream;
import system.IO.Stream;

/**
 * LDAPResult (RFC 2251, 4.1.10): resultCode, matchedDN, errorMessage and an optional referral
 * [3]; a decoded referral is turned into an RfcReferral.
 */
public class RfcLdapResult extends Asn1Sequence implements RfcResponse {
    public static final int REFERRAL = 3;

    public RfcLdapResult(Asn1Enumerated resultCode, RfcLdapDN matchedDN, RfcLdapString errorMessage) {
        this(resultCode, matchedDN, errorMessage, null);
    }

    public RfcLdapResult(Asn1Enumerated resultCode, RfcLdapDN matchedDN, RfcLdapString errorMessage, RfcReferral referral) {
        // resultCode, matchedDN and errorMessage always come first, and the referral is appended
        // only when given.
        super(4);
        add(resultCode);
        add(matchedDN);
        add(errorMessage);
        if (referral != null) {
            add(referral);
        }
    }

    public RfcLdapResult(clr.compiler.ITypeable typeable) {
        super(typeable);
    }

    public RfcLdapResult(Asn1Decoder dec, Stream in, int len) {
        super(dec, in, len);
        // A decoded referral arrives as tagged [3] octets and is decoded again into an
        // RfcReferral.
        if (size() > 3 && get_Renamed(3) instanceof Asn1Tagged) {
            Asn1Tagged tagged = (Asn1Tagged) get_Renamed(3);
            Asn1Identifier id = tagged.getIdentifier();
            if (id.get_Tag() == REFERRAL) {
                byte[] content = ((Asn1OctetString) tagged.taggedValue()).byteValue();
                set_Renamed(3, new RfcReferral(dec, new MemoryStream(new ClrUInt8Array(content)), content.length));
            }
        }
    }

    public Asn1Enumerated getResultCode() {
        return (Asn1Enumerated) get_Renamed(0);
    }

    public RfcLdapDN getMatchedDN() {
        // Builds a new RfcLdapDN on each call from the octets of element 1.
        return new RfcLdapDN(((Asn1OctetString) get_Renamed(1)).byteValue());
    }

    public RfcLdapString getErrorMessage() {
        return new RfcLdapString(((Asn1OctetString) get_Renamed(2)).byteValue());
    }

    public RfcReferral getReferral() {
        // Null when the result has only its three required elements.
        return size() > 3 ? (RfcReferral) get_Renamed(3) : null;
    }
}
