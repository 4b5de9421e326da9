package system.Text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import system.ArgumentException;
import system.ClrUInt8Array;

class EncodingTest {
    @Test
    void unicodeIsLittleEndianUtf16() {
        // é is U+00E9, so little-endian UTF-16 writes its low byte 0xE9 first and then 0x00.
        assertArrayEquals(new byte[] { 'A', 0, (byte) 0xE9, 0 }, Encoding.get_Unicode().GetBytes("A\u00e9").getArray());
        assertEquals("A\u00e9", Encoding.get_Unicode().GetString(new ClrUInt8Array(new byte[] { 'A', 0, (byte) 0xE9, 0 })));
    }

    @Test
    void asciiReplacesWhatItCannotHold() {
        assertArrayEquals(new byte[] { 'a', '?' }, Encoding.get_ASCII().GetBytes("a\u00e9").getArray());
        assertThrows(ArgumentException.class, () -> Encoding.GetEncoding("no-such-charset"));
    }

    @Test
    void aDecoderKeepsASplitSequenceForTheNextCall() {
        Decoder decoder = Encoding.GetEncoding("utf-8").GetDecoder();
        char[] chars = new char[4];
        ClrUInt8Array bytes = new ClrUInt8Array(new byte[] { 'x', (byte) 0xC3, (byte) 0xA9 });
        // The first call gets 'x' and the lead byte 0xC3. Only 'x' comes out; 0xC3 waits for the
        // 0xA9 passed in the second call.
        assertEquals(1, decoder.GetChars(bytes, 0, 2, chars, 0));
        assertEquals(1, decoder.GetChars(bytes, 2, 1, chars, 1));
        assertEquals("x\u00e9", new String(chars, 0, 2));
    }
}
