package Novell.Directory.Ldap.Asn1;

import java.nio.charset.StandardCharsets;

import system.IO.Stream;

/**
 * The ASN.1 OCTET STRING (universal tag 4): raw bytes, read as UTF-8 text by stringValue.
 */
public class Asn1OctetString extends Asn1Object {
    public static final int TAG = 0x04;
    public static final Asn1Identifier ID = new Asn1Identifier(Asn1Identifier.UNIVERSAL, false, TAG);

    private byte[] content;

    public Asn1OctetString(byte[] content) {
        super(ID);
        this.content = content;
    }

    /** The UTF-8 bytes of content. */
    public Asn1OctetString(String content) {
        super(ID);
        // Stored as UTF-8 bytes; stringValue decodes them back the same way.
        this.content = content.getBytes(StandardCharsets.UTF_8);
    }

    public Asn1OctetString(clr.compiler.ITypeable typeable) {
        super(typeable);
        // Starts as an empty array rather than null, so byteValue and stringValue work.
        content = new byte[0];
    }

    public Asn1OctetString(Asn1Decoder dec, Stream in, int len) {
        super(ID);
        // With len 0 the decoder is not called and no content bytes are read.
        content = len > 0 ? (byte[]) dec.decodeOctetString(in, len) : new byte[0];
    }

    public void encode(Asn1Encoder enc, Stream out) {
        enc.encode(this, out);
    }

    public byte[] byteValue() {
        return content;
    }

    public String stringValue() {
        // Bytes that are not valid UTF-8 come out as replacement characters rather than an
        // exception.
        return new String(content, StandardCharsets.UTF_8);
    }

    public String toString() {
        return super.toString() + "OCTET STRING: " + stringValue();
    }
}
