package system.Security.Cryptography;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import system.ArgumentNullException;
import system.ClrUInt8Array;
import system.IDisposable;

/**
 * A block cipher in CBC mode with PKCS#7 padding (the .NET defaults), carried out by the JDK's
 * Cipher for the algorithm's name. Key and IV are made at random when first read unless set.
 */
public abstract class SymmetricAlgorithm implements IDisposable {
    /**
     * One shared generator serves all keys and IVs.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String _javaAlgorithm;
    protected int BlockSizeValue;
    protected int KeySizeValue;
    protected byte[] KeyValue;
    protected byte[] IVValue;

    protected SymmetricAlgorithm(String javaAlgorithm, int blockSize, int keySize) {
        _javaAlgorithm = javaAlgorithm;
        BlockSizeValue = blockSize;
        KeySizeValue = keySize;
    }

    /** Whether a key of this many bits is legal for the algorithm. */
    protected abstract boolean isLegalKeySize(int bits);

    public void set_BlockSize(int value) {
        // By default only the current size counts as legal, so a different value throws unless a
        // subclass widens isLegalBlockSize. An accepted change drops the IV.
        if (value != BlockSizeValue) {
            if (!isLegalBlockSize(value)) {
                throw new CryptographicException("Specified block size is not valid for this algorithm.");
            }
            BlockSizeValue = value;
            IVValue = null;
        }
    }

    protected boolean isLegalBlockSize(int bits) {
        return bits == BlockSizeValue;
    }

    public int get_KeySize() {
        return KeySizeValue;
    }

    public void set_KeySize(int value) {
        if (!isLegalKeySize(value)) {
            throw new CryptographicException("Specified key is not a valid size for this algorithm.");
        }
        KeySizeValue = value;
        // Dropping the key means the next read generates one of the new size.
        KeyValue = null;
    }

    public ClrUInt8Array get_Key() {
        if (KeyValue == null) {
            GenerateKey();
        }
        // Copies go out and in, so callers cannot change the stored key.
        return new ClrUInt8Array(KeyValue.clone());
    }

    public void set_Key(ClrUInt8Array value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (!isLegalKeySize(value.getLength() * 8)) {
            throw new CryptographicException("Specified key is not a valid size for this algorithm.");
        }
        KeyValue = value.getArray().clone();
        // The size follows the key: 32 bytes make 256 bits.
        KeySizeValue = value.getLength() * 8;
    }

    public ClrUInt8Array get_IV() {
        if (IVValue == null) {
            GenerateIV();
        }
        return new ClrUInt8Array(IVValue.clone());
    }

    public void set_IV(ClrUInt8Array value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // The IV must be exactly one block, for example 16 bytes for a 128-bit block.
        if (value.getLength() != BlockSizeValue / 8) {
            throw new CryptographicException("Specified initialization vector (IV) does not match the block size for this algorithm.");
        }
        IVValue = value.getArray().clone();
    }

    public void GenerateKey() {
        KeyValue = new byte[KeySizeValue / 8];
        RANDOM.nextBytes(KeyValue);
    }

    public void GenerateIV() {
        IVValue = new byte[BlockSizeValue / 8];
        RANDOM.nextBytes(IVValue);
    }

    public ICryptoTransform CreateEncryptor() {
        // Key and IV are generated once and then kept, so any encryptor and decryptor made
        // afterwards agree.
        return CreateEncryptor(get_Key(), get_IV());
    }

    public ICryptoTransform CreateDecryptor() {
        return CreateDecryptor(get_Key(), get_IV());
    }

    public ICryptoTransform CreateEncryptor(ClrUInt8Array rgbKey, ClrUInt8Array rgbIV) {
        return new CipherTransform(cipher(Cipher.ENCRYPT_MODE, rgbKey, rgbIV), BlockSizeValue / 8, true);
    }

    public ICryptoTransform CreateDecryptor(ClrUInt8Array rgbKey, ClrUInt8Array rgbIV) {
        return new CipherTransform(cipher(Cipher.DECRYPT_MODE, rgbKey, rgbIV), BlockSizeValue / 8, false);
    }

    private Cipher cipher(int mode, ClrUInt8Array key, ClrUInt8Array iv) {
        if (key == null) {
            throw new ArgumentNullException("rgbKey");
        }
        try {
            // The JDK's PKCS5Padding pads to the cipher's block size, which makes this PKCS#7
            // padding.
            Cipher c = Cipher.getInstance(_javaAlgorithm + "/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(javaKey(key.getArray()), _javaAlgorithm),
                    new IvParameterSpec(iv == null ? new byte[BlockSizeValue / 8] : iv.getArray()));
            return c;
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage(), e);
        }
    }

    /** The key bytes as the JDK cipher takes them. */
    protected byte[] javaKey(byte[] key) {
        return key;
    }

    public void Clear() {
        // After Clear, the next read of the key or IV generates a new one.
        KeyValue = null;
        IVValue = null;
    }

    public void Dispose() {
        Clear();
    }

    /** A transform over an initialised Cipher; the padding is checked when decrypting. */
    private static final class CipherTransform implements ICryptoTransform {
        private final Cipher _cipher;
        private final int _blockSize;
        private final boolean _encrypt;

        CipherTransform(Cipher cipher, int blockSize, boolean encrypt) {
            _cipher = cipher;
            _blockSize = blockSize;
            _encrypt = encrypt;
        }

        public int get_InputBlockSize() {
            return _blockSize;
        }

        public int get_OutputBlockSize() {
            return _blockSize;
        }

        public int TransformBlock(ClrUInt8Array inputBuffer, int inputOffset, int inputCount, ClrUInt8Array outputBuffer, int outputOffset) {
            // Cipher.update returns null when it emits nothing, for example when the input is
            // shorter than a block.
            byte[] out = _cipher.update(inputBuffer.getArray(), inputOffset, inputCount);
            if (out == null) {
                return 0;
            }
            System.arraycopy(out, 0, outputBuffer.getArray(), outputOffset, out.length);
            return out.length;
        }

        public ClrUInt8Array TransformFinalBlock(ClrUInt8Array inputBuffer, int inputOffset, int inputCount) {
            try {
                return new ClrUInt8Array(_cipher.doFinal(inputBuffer.getArray(), inputOffset, inputCount));
            } catch (GeneralSecurityException e) {
                // A failed decryption is reported as bad padding, the usual sign of a wrong key or
                // corrupted data.
                throw new CryptographicException(_encrypt ? e.getMessage() : "Padding is invalid and cannot be removed.", e);
            }
        }

        public void Dispose() {
        }
    }
}
