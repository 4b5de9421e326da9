package system.Data;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

/**
 * The exception thrown for an expression of a data column that cannot be used.
 */
public class InvalidExpressionException extends DataException {
    public InvalidExpressionException() {
        // The parameterless form always carries this fixed message, not DataException's.
        super("Invalid expression.");
    }

    public InvalidExpressionException(ITypeable typeable) {
        super(typeable);
    }

    public InvalidExpressionException(String message) {
        super(message);
    }

    public InvalidExpressionException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * The serialization constructor; passes info and context up to DataException.
     */
    protected InvalidExpressionException(SerializationInfo info, StreamingContext context) {
        super(info, context);
    }
}
