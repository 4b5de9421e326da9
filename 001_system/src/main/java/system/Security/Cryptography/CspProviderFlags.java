package system.Security.Cryptography;

/**
 * Flags of a key container request.
 */
public final class CspProviderFlags {
    /**
     * Values for the CspParameters flags; the class holds only constants.
     */
    public static final int NoFlags = 0;
    public static final int UseMachineKeyStore = 1;

    private CspProviderFlags() {
    }
}
