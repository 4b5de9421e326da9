package vs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class md5Test {
    /**
     * MD5 writes each state word little-endian, so the low byte comes first in the hex.
     */
    private static String hex(int word) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(String.format("%02x", (word >>> (8 * i)) & 0xFF));
        }
        return sb.toString();
    }

    private static String digest(md m) {
        m.calc();
        return hex(m.A) + hex(m.B) + hex(m.C) + hex(m.D);
    }

    @Test
    void computesTheMd5DigestOverOneAndSeveralBlocks() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", digest(new md5("abc")));
        // The 80 characters plus padding fill two 64-byte blocks, so the multi-block path is
        // tested.
        assertEquals("57edf4a22be3c955ac49da2e2107b67a",
                digest(new md5("12345678901234567890123456789012345678901234567890123456789012345678901234567890")));
    }
}
