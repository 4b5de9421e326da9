package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;

import system.ClrUInt8Array;
import system.IO.MemoryStream;
import system.IO.Stream;

/**
 * LDAPMessage (RFC 2251, 4.1.1): messageID, protocolOp and the optional controls [0]. A decoded
 * message turns the response operations it knows into their classes; others stay tagged octets.
 */
public class RfcLdapMessage extends Asn1Sequence {
    public RfcLdapMessage(RfcRequest op) {
        this(op, null);
    }

    public RfcLdapMessage(RfcRequest op, RfcControls controls) {
        // The message ID comes from RfcMessageID, and the controls follow the protocolOp when
        // given.
        super(3);
        add(new RfcMessageID());
        add((Asn1Object) op);
        if (controls != null) {
            add(controls);
        }
    }

    public RfcLdapMessage(Asn1Decoder dec, Stream in, int len) {
        super(dec, in, len);
        // A decoded protocolOp arrives as a tag with raw octets, and known response tags are
        // decoded again.
        if (size() > 1 && get_Renamed(1) instanceof Asn1Tagged) {
            Asn1Tagged protocolOp = (Asn1Tagged) get_Renamed(1);
            byte[] content = ((Asn1OctetString) protocolOp.taggedValue()).byteValue();
            Asn1Object op = decodeOperation(dec, protocolOp.getIdentifier().get_Tag(), content);
            // Unknown operations stay as tagged octets, so get_Type can still read their tag.
            if (op != null) {
                set_Renamed(1, op);
            }
        }
        if (size() > 2 && get_Renamed(2) instanceof Asn1Tagged) {
            Asn1Tagged tagged = (Asn1Tagged) get_Renamed(2);
            // Only the [0] controls field is decoded, and other trailing elements are left as they
            // are.
            if (tagged.getIdentifier().get_Tag() == RfcControls.CONTROLS) {
                byte[] content = ((Asn1OctetString) tagged.taggedValue()).byteValue();
                set_Renamed(2, new RfcControls(dec, new MemoryStream(new ClrUInt8Array(content)), content.length));
            }
        }
    }

    private static Asn1Object decodeOperation(Asn1Decoder dec, int tag, byte[] content) {
        MemoryStream in = new MemoryStream(new ClrUInt8Array(content));
        switch (tag) {
            case 1: return new RfcBindResponse(dec, in, content.length);
            case 9: return new RfcAddResponse(dec, in, content.length);
            case 15: return new RfcCompareResponse(dec, in, content.length);
            case 19: return new RfcSearchResultReference(dec, in, content.length);
            case 24: return new RfcExtendedResponse(dec, in, content.length);
            // Tags 5, 7, 11 and 13 are the search done, modify, delete and modify DN responses of
            // RFC 2251, all plain LDAPResults.
            case 5: case 7: case 11: case 13: return new RfcLdapResult(dec, in, content.length);
            default: return null;
        }
    }

    public int get_MessageID() {
        return ((Asn1Integer) get_Renamed(0)).intValue();
    }

    /** The LDAP operation type: the application tag of the protocolOp. */
    public int get_Type() {
        return get_Renamed(1).getIdentifier().get_Tag();
    }

    public RfcRequest getRequest() {
        // Works only for messages built here from a request; a decoded response fails the cast.
        return (RfcRequest) get_Renamed(1);
    }

    public RfcResponse getResponse() {
        return (RfcResponse) get_Renamed(1);
    }

    public String get_RequestDN() {
        return getRequest().getRequestDN();
    }

    public RfcControls get_Controls() {
        // Null when the message has no third element.
        return size() > 2 ? (RfcControls) get_Renamed(2) : null;
    }
}
