package system.IO;

import clr.compiler.ITypeable;

import system.SystemException;

/**
 * The exception thrown when an I/O error occurs.
 */
public class IOException extends SystemException {
    /**
     * Java I/O errors are rethrown as this type throughout this package, with the Java exception
     * kept as inner exception.
     */
    public IOException() {
        super("I/O error occurred.");
    }

    public IOException(ITypeable typeable) {
        super(typeable);
    }

    public IOException(String message) {
        super(message);
    }

    public IOException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
