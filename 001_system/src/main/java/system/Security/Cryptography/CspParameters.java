package system.Security.Cryptography;

/**
 * Names the key container (and its flags) an RSA provider keeps its key pair in.
 */
public class CspParameters extends system.Object {
    public int ProviderType;
    /**
     * Null means no named container, so the RSA provider shares and persists nothing.
     */
    public String KeyContainerName;
    private int _flags;

    public CspParameters(int providerType) {
        ProviderType = providerType;
    }

    public int get_Flags() {
        return _flags;
    }

    public void set_Flags(int value) {
        _flags = value;
    }
}
