package Novell.Directory.Ldap.Asn1;

import system.IO.EndOfStreamException;
import system.IO.Stream;

/**
 * A BER length: one byte below 128, else 0x80 plus the count of the big-endian length bytes
 * that follow.
 */
public class Asn1Length {
    private int length;
    private int encodedLength;

    public Asn1Length() {
    }

    public Asn1Length(int length) {
        this.length = length;
    }

    public Asn1Length(Stream in) {
        reset(in);
    }

    public void reset(Stream in) {
        // encodedLength counts the first byte too, so it gives the whole size of the length field.
        encodedLength = 0;
        int r = in.ReadByte();
        encodedLength++;
        if (r == -1) {
            throw new EndOfStreamException("BERDecoder: decode: EOF in Asn1Length");
        }
        if ((r & 0x80) == 0) {
            length = r;
            return;
        }
        int count = r & 0x7F;
        // A count of 0 is the indefinite form, which is not accepted; at most four length bytes
        // are read.
        if (count == 0 || count > 4) {
            throw new EndOfStreamException("BERDecoder: decode: unsupported length form");
        }
        length = 0;
        for (int i = 0; i < count; i++) {
            r = in.ReadByte();
            encodedLength++;
            if (r == -1) {
                throw new EndOfStreamException("BERDecoder: decode: EOF in Asn1Length");
            }
            // Big-endian, for example 0x82 0x01 0x2C: count 2, length 0x012C = 300, encodedLength
            // 3.
            length = (length << 8) | r;
        }
    }

    public int get_Length() {
        return length;
    }

    /** The number of bytes the length itself took in the encoding. */
    public int get_EncodedLength() {
        return encodedLength;
    }
}
