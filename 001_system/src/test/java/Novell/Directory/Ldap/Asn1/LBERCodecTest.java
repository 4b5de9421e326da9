package Novell.Directory.Ldap.Asn1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import system.IO.EndOfStreamException;
import system.IO.MemoryStream;

class LBERCodecTest {
    private final LBEREncoder encoder = new LBEREncoder();
    private final LBERDecoder decoder = new LBERDecoder();

    @Test
    void encodesPrimitivesInTheirShortestForm() {
        // Tag 0x02 is INTEGER, then one length byte, then the shortest two's complement content.
        assertArrayEquals(new byte[] { 0x02, 0x01, 0x05 }, new Asn1Integer(5).getEncoding(encoder));
        // 128 needs a leading 0x00. Alone, 0x80 has the sign bit set and would decode as -128.
        assertArrayEquals(new byte[] { 0x02, 0x02, 0x00, (byte) 0x80 }, new Asn1Integer(128).getEncoding(encoder));
        // -1 fits in the single byte 0xFF.
        assertArrayEquals(new byte[] { 0x02, 0x01, (byte) 0xFF }, new Asn1Integer(-1).getEncoding(encoder));
        assertArrayEquals(new byte[] { 0x01, 0x01, (byte) 0xFF }, new Asn1Boolean(true).getEncoding(encoder));
        assertArrayEquals(new byte[] { 0x04, 0x02, 'h', 'i' }, new Asn1OctetString("hi").getEncoding(encoder));
        // NULL has a zero length and no content.
        assertArrayEquals(new byte[] { 0x05, 0x00 }, new Asn1Null().getEncoding(encoder));
    }

    @Test
    void usesTheLongLengthFormFrom128Bytes() {
        // Past 127 bytes, 0x81 says one length byte follows. The total is 1 tag + 2 length + 200
        // content = 203.
        byte[] encoded = new Asn1OctetString(new byte[200]).getEncoding(encoder);
        assertEquals((byte) 0x81, encoded[1]);
        assertEquals((byte) 200, encoded[2]);
        assertEquals(203, encoded.length);
    }

    @Test
    void decodesWhatItEncodes() {
        Asn1Sequence seq = new Asn1Sequence();
        seq.add(new Asn1Integer(-300));
        seq.add(new Asn1OctetString("cn=admin"));
        seq.add(new Asn1Boolean(false));
        seq.add(new Asn1Enumerated(2));
        // With false, context tag 3 is written in place of the octet string's own tag.
        seq.add(new Asn1Tagged(new Asn1Identifier(Asn1Identifier.CONTEXT, false, 3), new Asn1OctetString("x"), false));

        Asn1Object decoded = decoder.decode(seq.getEncoding(encoder));

        assertTrue(decoded instanceof Asn1Sequence);
        Asn1Object[] parts = ((Asn1Sequence) decoded).toArray();
        assertEquals(5, parts.length);
        assertEquals(-300L, ((Asn1Integer) parts[0]).longValue());
        assertEquals("cn=admin", ((Asn1OctetString) parts[1]).stringValue());
        assertEquals(false, ((Asn1Boolean) parts[2]).booleanValue());
        assertEquals(2, ((Asn1Enumerated) parts[3]).intValue());
        Asn1Tagged tagged = (Asn1Tagged) parts[4];
        assertEquals(3, tagged.getIdentifier().get_Tag());
        assertEquals("x", ((Asn1OctetString) tagged.taggedValue()).stringValue());
    }

    @Test
    void failsOnTruncatedInput() {
        // The length claims 5 bytes but only 1 follows. This must fail instead of returning a
        // short string.
        assertThrows(EndOfStreamException.class,
                () -> decoder.decode(new MemoryStream(new system.ClrUInt8Array(new byte[] { 0x04, 0x05, 'a' }))));
    }
}
