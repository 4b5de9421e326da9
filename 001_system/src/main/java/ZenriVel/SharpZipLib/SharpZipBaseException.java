package ZenriVel.SharpZipLib;

import clr.compiler.ITypeable;

import system.ApplicationException;

/**
 * The base of the exceptions the zip library throws.
 */
public class SharpZipBaseException extends ApplicationException {
    public SharpZipBaseException() {
        super();
    }

    /**
     * Raw constructor (see ITypeable): builds the exception without running a CLR constructor
     * body.
     */
    public SharpZipBaseException(ITypeable typeable) {
        super(typeable);
    }

    public SharpZipBaseException(String message) {
        super(message);
    }

    public SharpZipBaseException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
