package Novell.Directory.Ldap.Asn1;

import clr.compiler.ITypeable;

import system.IO.Stream;

/**
 * An ASN.1 value held as a signed 64-bit integer (INTEGER, ENUMERATED).
 */
public abstract class Asn1Numeric extends Asn1Object {
    private long content;

    protected Asn1Numeric(Asn1Identifier id, int value) {
        super(id);
        content = value;
    }

    protected Asn1Numeric(Asn1Identifier id, long value) {
        super(id);
        content = value;
    }

    protected Asn1Numeric(ITypeable typeable) {
        super(typeable);
    }

    public void encode(Asn1Encoder enc, Stream out) {
        enc.encode(this, out);
    }

    public int intValue() {
        // Keeps only the low 32 bits, so a value outside int range wraps: 4294967297 gives 1.
        return (int) content;
    }

    public long longValue() {
        return content;
    }
}
