package system.Security;

import clr.compiler.ITypeable;

import system.SystemException;

/**
 * The exception thrown when a security check fails.
 */
public class SecurityException extends SystemException {
    /**
     * Without a message a generic one is used; the other constructors pass through to
     * SystemException.
     */
    public SecurityException() {
        super("Security error.");
    }

    public SecurityException(ITypeable typeable) {
        super(typeable);
    }

    public SecurityException(String message) {
        super(message);
    }

    public SecurityException(String message, Throwable inner) {
        super(message, inner);
    }
}
