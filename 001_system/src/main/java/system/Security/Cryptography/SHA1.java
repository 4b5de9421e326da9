package system.Security.Cryptography;

/**
 * The SHA-1 hash.
 */
public class SHA1 extends HashAlgorithm {
    protected SHA1() {
        super("SHA-1");
    }

    /**
     * Each call returns a fresh instance; every hash is 20 bytes long.
     */
    public static SHA1 Create() {
        return new SHA1();
    }
}
