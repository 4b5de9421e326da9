package system.Security.Cryptography;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import system.ClrUInt8Array;
import system.Convert;
import system.IO.MemoryStream;
import system.Text.Encoding;

class CryptoStreamTest {
    /**
     * Builds a repeatable key or IV in which byte i is seed + 7 * i.
     */
    private static ClrUInt8Array bytes(int length, int seed) {
        ClrUInt8Array b = new ClrUInt8Array(length);
        for (int i = 0; i < length; i++) {
            b.setValue(i, seed + 7 * i);
        }
        return b;
    }

    private static String encrypt(SymmetricAlgorithm alg, String text) {
        MemoryStream ms = new MemoryStream();
        CryptoStream cs = new CryptoStream(ms, alg.CreateEncryptor(), CryptoStreamMode.Write);
        ClrUInt8Array plain = Encoding.get_Unicode().GetBytes(text);
        // Writing in two pieces makes the stream carry a partial block from one call to the next.
        cs.Write(plain, 0, 5);
        cs.Write(plain, 5, plain.getLength() - 5);
        // FlushFinalBlock pads and writes the last block.
        cs.FlushFinalBlock();
        return Convert.ToBase64String(ms.ToArray());
    }

    private static String decrypt(SymmetricAlgorithm alg, String base64) {
        CryptoStream cs = new CryptoStream(new MemoryStream(Convert.FromBase64String(base64)), alg.CreateDecryptor(), CryptoStreamMode.Read);
        MemoryStream out = new MemoryStream();
        // The three-byte buffer is smaller than a block, so decrypted data must be handed out in
        // pieces.
        ClrUInt8Array buffer = new ClrUInt8Array(3);
        int n;
        while ((n = cs.Read(buffer, 0, 3)) > 0) {
            out.Write(buffer, 0, n);
        }
        return Encoding.get_Unicode().GetString(out.ToArray());
    }

    @Test
    void tripleDesRoundTripsWholeBlocksAndPadding() {
        TripleDESCryptoServiceProvider tdes = new TripleDESCryptoServiceProvider();
        tdes.set_Key(bytes(24, 1));
        tdes.set_IV(bytes(8, 3));
        String cipher = encrypt(tdes, "secret password");
        // The 15 characters are 30 bytes in UTF-16, and padding to 8-byte blocks gives 32.
        assertEquals(32, Convert.FromBase64String(cipher).getLength());
        assertEquals("secret password", decrypt(tdes, cipher));
    }

    @Test
    void rijndaelRoundTripsAndRejectsAWrongKey() {
        RijndaelManaged aes = new RijndaelManaged();
        aes.set_Key(bytes(32, 5));
        aes.set_IV(bytes(16, 9));
        String cipher = encrypt(aes, "x and some more");
        assertEquals("x and some more", decrypt(aes, cipher));
        aes.set_Key(bytes(32, 6));
        // Decrypting with a different key fails instead of returning text.
        assertThrows(CryptographicException.class, () -> decrypt(aes, cipher));
        // 10 bytes is not an AES key length (16, 24 or 32), so set_Key refuses it.
        assertThrows(CryptographicException.class, () -> aes.set_Key(bytes(10, 1)));
    }

    @Test
    void base64IgnoresWhiteSpaceAndRejectsBadText() {
        assertEquals("AQID", Convert.ToBase64String(new ClrUInt8Array(new byte[] { 1, 2, 3 })));
        // Whitespace inside the text is skipped, and "AQID" decodes to 3 bytes.
        assertEquals(3, Convert.FromBase64String("AQ ID\n").getLength());
        // '*' is outside the base64 alphabet.
        assertThrows(system.FormatException.class, () -> Convert.FromBase64String("A*=="));
    }
}
