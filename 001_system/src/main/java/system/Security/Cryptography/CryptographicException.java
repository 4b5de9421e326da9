package system.Security.Cryptography;

import clr.compiler.ITypeable;

import system.SystemException;

/**
 * The exception thrown when a cryptographic operation fails.
 */
public class CryptographicException extends SystemException {
    /**
     * Without a message a generic one is used; the other constructors pass their arguments to
     * SystemException unchanged.
     */
    public CryptographicException() {
        super("Error occurred during a cryptographic operation.");
    }

    public CryptographicException(ITypeable typeable) {
        super(typeable);
    }

    public CryptographicException(String message) {
        super(message);
    }

    public CryptographicException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
