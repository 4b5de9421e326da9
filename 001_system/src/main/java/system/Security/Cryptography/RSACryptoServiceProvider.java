package system.Security.Cryptography;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import system.ClrUInt8Array;

/**
 * RSA encryption with PKCS#1 v1.5 padding, or OAEP when asked. The key is imported
 * (ImportParameters) or generated at KeySize bits on first use; a provider made for a named key
 * container shares that container's key pair with every other provider of the same name in the
 * process, and keeps a key it generates there unless PersistKeyInCsp is turned off.
 */
public final class RSACryptoServiceProvider extends system.Object {
    /**
     * Keyed by container name and guarded by its own lock; it is shared by all providers in the
     * process.
     */
    private static final Map<String, KeyPair> CONTAINERS = new HashMap<String, KeyPair>();
    /**
     * Legal sizes are 384 + 8k bits. 1024 passes, but 1020 fails because 636 is not a multiple of
     * 8.
     */
    private static final KeySizes[] LEGAL = { new KeySizes(384, 16384, 8) };

    private int _keySize = 1024;
    private boolean _persistKeyInCsp;
    private Key _public;
    private Key _private;
    private final String _container;

    public RSACryptoServiceProvider() {
        _container = null;
    }

    public RSACryptoServiceProvider(CspParameters parameters) {
        _container = parameters.KeyContainerName;
        // A named container keeps the keys it generates unless set_PersistKeyInCsp(false) follows.
        _persistKeyInCsp = _container != null;
    }

    public RSACryptoServiceProvider(int keySize, CspParameters parameters) {
        this(parameters);
        set_KeySize(keySize);
    }

    public void set_PersistKeyInCsp(boolean value) {
        _persistKeyInCsp = value;
    }

    public KeySizes[] get_LegalKeySizes() {
        return LEGAL.clone();
    }

    /** The size of the key in use, or the size a generated key will have. */
    public int get_KeySize() {
        // Once a key exists, its modulus decides the size, and set_KeySize no longer changes it.
        return _public != null ? ((RSAPublicKey) _public).getModulus().bitLength() : _keySize;
    }

    public void set_KeySize(int value) {
        KeySizes k = LEGAL[0];
        if (value < k.get_MinSize() || value > k.get_MaxSize() || (value - k.get_MinSize()) % k.get_SkipSize() != 0) {
            throw new CryptographicException("Specified key is not a valid size for this algorithm.");
        }
        _keySize = value;
    }

    public void ImportParameters(RSAParameters parameters) {
        try {
            KeyFactory f = KeyFactory.getInstance("RSA");
            BigInteger modulus = new BigInteger(1, parameters.Modulus.getArray());
            _public = f.generatePublic(new RSAPublicKeySpec(modulus, new BigInteger(1, parameters.Exponent.getArray())));
            // Without D only the public part is set, and Decrypt then throws.
            _private = parameters.D == null ? null : f.generatePrivate(new RSAPrivateKeySpec(modulus, new BigInteger(1, parameters.D.getArray())));
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage(), e);
        }
    }

    public ClrUInt8Array Encrypt(ClrUInt8Array rgb, boolean fOAEP) {
        EnsureKey();
        return Transform(Cipher.ENCRYPT_MODE, _public, rgb, fOAEP);
    }

    public ClrUInt8Array Decrypt(ClrUInt8Array rgb, boolean fOAEP) {
        EnsureKey();
        if (_private == null) {
            throw new CryptographicException("The key holds no private part.");
        }
        return Transform(Cipher.DECRYPT_MODE, _private, rgb, fOAEP);
    }

    private void EnsureKey() {
        if (_public != null) {
            return;
        }
        synchronized (CONTAINERS) {
            // A stored pair for the container is reused; otherwise a fresh pair of _keySize bits
            // is generated.
            KeyPair pair = _container != null ? CONTAINERS.get(_container) : null;
            if (pair == null) {
                try {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(_keySize);
                    pair = g.generateKeyPair();
                } catch (GeneralSecurityException e) {
                    throw new CryptographicException(e.getMessage(), e);
                }
                if (_container != null && _persistKeyInCsp) {
                    CONTAINERS.put(_container, pair);
                }
            }
            _public = pair.getPublic();
            _private = pair.getPrivate();
        }
    }

    private static ClrUInt8Array Transform(int mode, Key key, ClrUInt8Array rgb, boolean oaep) {
        try {
            // With fOAEP set, OAEP with SHA-1 and MGF1 is used; otherwise PKCS#1 v1.5 padding.
            // Input longer than the key allows throws.
            Cipher c = Cipher.getInstance(oaep ? "RSA/ECB/OAEPWithSHA-1AndMGF1Padding" : "RSA/ECB/PKCS1Padding");
            c.init(mode, key);
            return new ClrUInt8Array(c.doFinal(rgb.getArray()));
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage(), e);
        }
    }
}
