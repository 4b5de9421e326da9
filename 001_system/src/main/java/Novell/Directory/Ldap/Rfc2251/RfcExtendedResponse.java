package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1Enumerated;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;

import system.ClrUInt8Array;
import system.IO.MemoryStream;
import system.IO.Stream;

/**
 * ExtendedResponse (RFC 2251, 4.12): an LDAPResult with the optional responseName [10] and
 * response [11].
 */
public class RfcExtendedResponse extends Asn1Sequence implements RfcResponse {
    public static final int RESPONSE_NAME = 10;
    public static final int RESPONSE = 11;

    /**
     * 0 means absent. Optional fields start at index 3, so no real index is 0.
     */
    private int referralIndex;
    private int responseNameIndex;
    private int responseIndex;

    public RfcExtendedResponse(Asn1Decoder dec, Stream in, int len) {
        super(dec, in, len);
        // Elements 0 to 2 are resultCode, matchedDN and errorMessage, and the optional tagged
        // fields follow.
        for (int i = 3; i < size(); i++) {
            Asn1Object element = get_Renamed(i);
            if (!(element instanceof Asn1Tagged)) {
                continue;
            }
            Asn1Tagged tagged = (Asn1Tagged) element;
            // A tagged field arrives as raw octets and is decoded here according to its tag.
            byte[] content = ((Asn1OctetString) tagged.taggedValue()).byteValue();
            switch (tagged.getIdentifier().get_Tag()) {
                case RfcLdapResult.REFERRAL:
                    // Referral [3] is a sequence of URLs, so its octets are decoded again.
                    set_Renamed(i, new RfcReferral(dec, new MemoryStream(new ClrUInt8Array(content)), content.length));
                    referralIndex = i;
                    break;
                case RESPONSE_NAME:
                    set_Renamed(i, new RfcLdapOID(content));
                    responseNameIndex = i;
                    break;
                case RESPONSE:
                    set_Renamed(i, new Asn1OctetString(content));
                    responseIndex = i;
                    break;
                // Unknown tags stay as tagged octets.
                default:
                    break;
            }
        }
    }

    public Asn1Enumerated getResultCode() {
        return (Asn1Enumerated) get_Renamed(0);
    }

    public RfcLdapDN getMatchedDN() {
        // Builds a new RfcLdapDN on each call.
        return new RfcLdapDN(((Asn1OctetString) get_Renamed(1)).byteValue());
    }

    public RfcLdapString getErrorMessage() {
        return new RfcLdapString(((Asn1OctetString) get_Renamed(2)).byteValue());
    }

    public RfcReferral getReferral() {
        return referralIndex != 0 ? (RfcReferral) get_Renamed(referralIndex) : null;
    }

    public RfcLdapOID getResponseName() {
        return responseNameIndex != 0 ? (RfcLdapOID) get_Renamed(responseNameIndex) : null;
    }

    public Asn1OctetString getResponse() {
        return responseIndex != 0 ? (Asn1OctetString) get_Renamed(responseIndex) : null;
    }

    public Asn1Identifier getIdentifier() {
        // Application tag 24, constructed, as the ExtendedResponse protocolOp.
        return new Asn1Identifier(Asn1Identifier.APPLICATION, true, 24);
    }
}
