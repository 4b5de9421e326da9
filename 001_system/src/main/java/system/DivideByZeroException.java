package system;

import clr.compiler.ITypeable;

/**
 * The exception thrown on an attempt to divide an integral or decimal value by zero.
 */
public class DivideByZeroException extends ArithmeticException {
    public DivideByZeroException() {
        // The message used when none is given.
        super("Attempted to divide by zero.");
    }

    /**
     * Builds the exception from an ITypeable; no message is set here.
     */
    public DivideByZeroException(ITypeable typeable) {
        super(typeable);
    }

    public DivideByZeroException(String message) {
        super(message);
    }

    public DivideByZeroException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
