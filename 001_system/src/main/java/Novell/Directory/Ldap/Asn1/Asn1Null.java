package Novell.Directory.Ldap.Asn1;

import system.IO.Stream;

/**
 * The ASN.1 NULL (universal tag 5), which has no content.
 */
public class Asn1Null extends Asn1Object {
    public static final int TAG = 0x05;
    public static final Asn1Identifier ID = new Asn1Identifier(Asn1Identifier.UNIVERSAL, false, TAG);

    public Asn1Null() {
        super(ID);
    }

    public Asn1Null(clr.compiler.ITypeable typeable) {
        super(typeable);
    }

    public void encode(Asn1Encoder enc, Stream out) {
        // The encoder writes the identifier and a zero length; NULL has no content bytes.
        enc.encode(this, out);
    }

    public String toString() {
        return super.toString() + "NULL: \"\"";
    }
}
