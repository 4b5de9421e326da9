package system.Security.Cryptography;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ClrUInt8Array;
import system.IO.Stream;

/**
 * A cryptographic hash function, computed by the JDK's MessageDigest of the algorithm's name.
 */
public abstract class HashAlgorithm {
    private final java.security.MessageDigest _digest;

    protected HashAlgorithm(String javaAlgorithm) {
        try {
            // An unknown algorithm name surfaces as a CryptographicException at construction.
            _digest = java.security.MessageDigest.getInstance(javaAlgorithm);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    public ClrUInt8Array ComputeHash(ClrUInt8Array buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        return ComputeHash(buffer, 0, buffer.getLength());
    }

    /**
     * Synchronized because all calls share one MessageDigest, and the reset, update and digest
     * steps must not interleave between threads.
     */
    public synchronized ClrUInt8Array ComputeHash(ClrUInt8Array buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0 || count < 0 || offset + count > buffer.getLength()) {
            throw new ArgumentException("Offset and length were out of bounds for the array");
        }
        _digest.reset();
        _digest.update(buffer.getArray(), offset, count);
        return new ClrUInt8Array(_digest.digest());
    }

    /** The hash of everything read from inputStream to its end. */
    public synchronized ClrUInt8Array ComputeHash(Stream inputStream) {
        // Reads until Read returns 0 or less; the stream is left at its end and is not closed.
        _digest.reset();
        ClrUInt8Array chunk = new ClrUInt8Array(4096);
        int n;
        while ((n = inputStream.Read(chunk, 0, chunk.getLength())) > 0) {
            _digest.update(chunk.getArray(), 0, n);
        }
        return new ClrUInt8Array(_digest.digest());
    }
}
