package system.Security.Cryptography;

/**
 * Rijndael with the AES block size of 128 bits, and 128-, 192- or 256-bit keys (256 by default).
 */
public final class RijndaelManaged extends SymmetricAlgorithm {
    public RijndaelManaged() {
        // Only the 128-bit block size is accepted, which maps to the JDK's AES.
        super("AES", 128, 256);
    }

    protected boolean isLegalKeySize(int bits) {
        return bits == 128 || bits == 192 || bits == 256;
    }
}
