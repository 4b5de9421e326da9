package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1SequenceOf;

import system.IO.Stream;

/**
 * Controls (RFC 2251, 4.1.12): a SEQUENCE OF Control, implicitly tagged [0] in an LDAPMessage.
 */
public class RfcControls extends Asn1SequenceOf {
    public static final int CONTROLS = 0;

    public RfcControls() {
        super(5);
    }

    /** Decodes the controls; each becomes an RfcControl. */
    public RfcControls(Asn1Decoder dec, Stream in, int len) {
        super(dec, in, len);
        for (int i = 0; i < size(); i++) {
            Asn1Object element = get_Renamed(i);
            // Decoded elements come as plain sequences. Wrapping them lets LdapMessage cast each
            // one to RfcControl.
            if (element instanceof Asn1Sequence && !(element instanceof RfcControl)) {
                set_Renamed(i, new RfcControl((Asn1Sequence) element));
            }
        }
    }

    public void add(RfcControl control) {
        super.add(control);
    }

    public Asn1Identifier getIdentifier() {
        // Context tag [0], constructed, as the controls field of LDAPMessage.
        return new Asn1Identifier(Asn1Identifier.CONTEXT, true, CONTROLS);
    }
}
