package Novell.Directory.Ldap.Asn1;

import system.ClrUInt8Array;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

/**
 * Encodes ASN.1 values with the Basic Encoding Rules as LDAP restricts them: definite lengths in
 * the shortest form, and integers in the fewest two's-complement octets.
 */
public class LBEREncoder implements Asn1Encoder {
    public LBEREncoder() {
    }

    public final void GetObjectData(SerializationInfo info, StreamingContext context) {
    }

    public void encode(Asn1Boolean b, Stream out) {
        encode(b.getIdentifier(), out);
        out.WriteByte(0x01);
        // TRUE is written as 0xFF and FALSE as 0x00, each in one content byte.
        out.WriteByte(b.booleanValue() ? 0xFF : 0x00);
    }

    public void encode(Asn1Numeric n, Stream out) {
        long value = n.longValue();
        // Finds the fewest octets: stop once every bit from 8 * count - 1 upward is a copy of the
        // sign. 127 gives 7F, 128 gives 00 80, and -129 gives FF 7F; at most 8.
        int count = 1;
        while (count < 8) {
            long rest = value >> (8 * count - 1);
            if (rest == 0 || rest == -1) {
                break;
            }
            count++;
        }
        encode(n.getIdentifier(), out);
        out.WriteByte(count);
        for (int i = count - 1; i >= 0; i--) {
            out.WriteByte((int) (value >> (8 * i)) & 0xFF);
        }
    }

    public void encode(Asn1Null n, Stream out) {
        encode(n.getIdentifier(), out);
        out.WriteByte(0x00);
    }

    public void encode(Asn1OctetString os, Stream out) {
        byte[] bytes = os.byteValue();
        encode(os.getIdentifier(), out);
        encodeLength(bytes.length, out);
        out.Write(new ClrUInt8Array(bytes), 0, bytes.length);
    }

    public void encode(Asn1Structured c, Stream out) {
        encode(c.getIdentifier(), out);
        // The components are encoded into a buffer first, because the length must be written
        // before them and is known only afterwards.
        MemoryStream contents = new MemoryStream();
        Asn1Object[] components = c.toArray();
        for (int i = 0; i < components.length; i++) {
            components[i].encode(this, contents);
        }
        writeContents(contents, out);
    }

    /** Explicit: the tag wraps the whole encoding of its value; implicit: the tag replaces it. */
    public void encode(Asn1Tagged t, Stream out) {
        if (t.get_Explicit()) {
            encode(t.getIdentifier(), out);
            MemoryStream contents = new MemoryStream();
            t.taggedValue().encode(this, contents);
            writeContents(contents, out);
        } else {
            t.taggedValue().encode(this, out);
        }
    }

    /** Class and constructed bits with the tag; tags of 31 and up in base-128 digits. */
    public void encode(Asn1Identifier id, Stream out) {
        // The class goes in the top two bits and 0x20 marks a constructed value.
        int first = (id.get_Asn1Class() << 6) | (id.get_Constructed() ? 0x20 : 0x00);
        int tag = id.get_Tag();
        // Tags 0 to 30 fit in the low five bits; 0x1F in those bits announces the long form.
        if (tag < 0x1F) {
            out.WriteByte(first | tag);
            return;
        }
        out.WriteByte(first | 0x1F);
        int digits = 1;
        // Counts the 7-bit digits; every digit but the last has 0x80 set. Tag 200 gives 0x81 0x48.
        while ((tag >>> (7 * digits)) != 0) {
            digits++;
        }
        for (int i = digits - 1; i >= 0; i--) {
            int b = (tag >>> (7 * i)) & 0x7F;
            out.WriteByte(i > 0 ? b | 0x80 : b);
        }
    }

    private void writeContents(MemoryStream contents, Stream out) {
        ClrUInt8Array bytes = contents.ToArray();
        encodeLength(bytes.getLength(), out);
        out.Write(bytes, 0, bytes.getLength());
    }

    private static void encodeLength(int length, Stream out) {
        // Short form below 128; otherwise 0x80 plus the byte count, then big-endian bytes. 300
        // gives 0x82 0x01 0x2C.
        if (length < 0x80) {
            out.WriteByte(length);
            return;
        }
        int count = 1;
        while ((length >>> (8 * count)) != 0) {
            count++;
        }
        out.WriteByte(0x80 | count);
        for (int i = count - 1; i >= 0; i--) {
            out.WriteByte((length >>> (8 * i)) & 0xFF);
        }
    }
}
