package system.Security.Cryptography;

import system.ClrUInt8Array;

/**
 * The parts of an RSA key as unsigned big-endian byte arrays; a public key has only Modulus and
 * Exponent.
 */
public class RSAParameters extends system.ValueType {
    public ClrUInt8Array Modulus;
    public ClrUInt8Array Exponent;
    public ClrUInt8Array D;

    /**
     * Resets to the default value, with every part null.
     */
    public void __ZeroInit__() {
        Modulus = null;
        Exponent = null;
        D = null;
    }

    /**
     * Shallow copy: the clone shares the same byte arrays.
     */
    public java.lang.Object __Clone__() {
        RSAParameters p = new RSAParameters();
        p.Modulus = Modulus;
        p.Exponent = Exponent;
        p.D = D;
        return p;
    }
}
