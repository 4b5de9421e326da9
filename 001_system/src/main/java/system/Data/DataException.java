package system.Data;

import clr.compiler.ITypeable;

import system.SystemException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

/**
 * The exception thrown for errors in the data classes.
 */
public class DataException extends SystemException {
    public DataException() {
        // The parameterless form always carries this fixed message.
        super("Data Exception.");
    }

    public DataException(ITypeable typeable) {
        super(typeable);
    }

    public DataException(String message) {
        super(message);
    }

    public DataException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * The serialization constructor; subclasses pass info and context straight up.
     */
    protected DataException(SerializationInfo info, StreamingContext context) {
        super(info, context);
    }
}
