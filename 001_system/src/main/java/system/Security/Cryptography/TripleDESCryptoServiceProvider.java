package system.Security.Cryptography;

/**
 * Triple DES: 64-bit blocks, 128- or 192-bit keys (192 by default).
 */
public final class TripleDESCryptoServiceProvider extends SymmetricAlgorithm {
    public TripleDESCryptoServiceProvider() {
        super("DESede", 64, 192);
    }

    protected boolean isLegalKeySize(int bits) {
        return bits == 128 || bits == 192;
    }

    /** A two-part (128-bit) key is used as K1 K2 K1. */
    protected byte[] javaKey(byte[] key) {
        if (key.length != 16) {
            return key;
        }
        // For example, a 16-byte key K1 K2 becomes 24 bytes K1 K2 K1, the form the JDK cipher
        // takes.
        byte[] full = new byte[24];
        System.arraycopy(key, 0, full, 0, 16);
        System.arraycopy(key, 0, full, 16, 8);
        return full;
    }
}
