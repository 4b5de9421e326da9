/*
 * Exception for serialization failures; the no-argument constructor takes its message from the
 * Arg_SerializationException resource.
 */
package system.Runtime.Serialization;

import clr.compiler.ITypeable;

import system.Environment;
import system.SystemException;

public class SerializationException extends SystemException implements ISerializable
{
    public SerializationException() {
        this(Environment.GetResourceString("Arg_SerializationException"));
    }
    public SerializationException(final ITypeable a) { super(a); }
    public SerializationException(String message) {
        super(message);
        // This class sets the error code only in its two message constructors; the ITypeable and
        // SerializationInfo constructors leave it to the base class.
        this.SetErrorCode(-2146233076);
    }
    public SerializationException(String message, Throwable innerException) {
        super(message, innerException);
        this.SetErrorCode(-2146233076);
    }
    protected SerializationException(SerializationInfo info, StreamingContext context) {
        super(info, context);
    }
}
