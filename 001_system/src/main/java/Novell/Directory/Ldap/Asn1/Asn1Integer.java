package Novell.Directory.Ldap.Asn1;

import system.IClrLong;
import system.IO.Stream;

/**
 * The ASN.1 INTEGER (universal tag 2).
 */
public class Asn1Integer extends Asn1Numeric {
    public static final int TAG = 0x02;
    public static final Asn1Identifier ID = new Asn1Identifier(Asn1Identifier.UNIVERSAL, false, TAG);

    public Asn1Integer(int content) {
        super(ID, content);
    }

    public Asn1Integer(long content) {
        super(ID, content);
    }

    /**
     * Reads len content bytes through dec, which returns a boxed long that is unwrapped here.
     */
    public Asn1Integer(Asn1Decoder dec, Stream in, int len) {
        super(ID, ((IClrLong) dec.decodeNumeric(in, len)).getValue());
    }

    public String toString() {
        // The prefix comes from Asn1Object.toString.
        return super.toString() + "INTEGER: " + longValue();
    }
}
