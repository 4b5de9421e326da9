package system.Security.Cryptography;

/**
 * The MD5 hash.
 */
public final class MD5CryptoServiceProvider extends HashAlgorithm {
    public MD5CryptoServiceProvider() {
        // Uses the JDK "MD5" digest; every hash is 16 bytes long.
        super("MD5");
    }
}
