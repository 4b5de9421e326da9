package system.Security.Cryptography;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import system.ClrUInt8Array;
import system.IO.MemoryStream;

class MD5CryptoServiceProviderTest {
    private static String hex(ClrUInt8Array bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.getLength(); i++) {
            sb.append(String.format("%02x", bytes.getValue(i)));
        }
        return sb.toString();
    }

    @Test
    void hashesBuffersRangesAndStreams() {
        HashAlgorithm md5 = new MD5CryptoServiceProvider();
        ClrUInt8Array abc = new ClrUInt8Array("xabcx".getBytes());
        // Only bytes 1 to 3, "abc", are hashed, and the surrounding x's are ignored.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(md5.ComputeHash(abc, 1, 3)));
        // Empty input still yields a 16-byte digest.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", hex(md5.ComputeHash(new ClrUInt8Array(0))));
        // Hashing a stream reads it to the end and matches the buffer result for the same bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(md5.ComputeHash(new MemoryStream(new ClrUInt8Array("abc".getBytes())))));
    }
}
