package Novell.Directory.Ldap.Asn1;

import system.ClrBoolean;
import system.IO.Stream;

/**
 * The ASN.1 BOOLEAN (universal tag 1).
 */
public class Asn1Boolean extends Asn1Object {
    public static final int TAG = 0x01;
    public static final Asn1Identifier ID = new Asn1Identifier(Asn1Identifier.UNIVERSAL, false, TAG);

    private boolean content;

    public Asn1Boolean(boolean content) {
        super(ID);
        this.content = content;
    }

    public Asn1Boolean(Asn1Decoder dec, Stream in, int len) {
        super(ID);
        // Any nonzero decoded value is true, as in BER, where only 0 means false.
        content = ((ClrBoolean) dec.decodeBoolean(in, len)).getValue() != 0;
    }

    public void encode(Asn1Encoder enc, Stream out) {
        enc.encode(this, out);
    }

    public boolean booleanValue() {
        return content;
    }

    public String toString() {
        return super.toString() + "BOOLEAN: " + content;
    }
}
