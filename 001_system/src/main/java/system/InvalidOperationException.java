/*
 * Invalid-operation exception built on SystemException; each message-based constructor tags it
 * with the same HResult through SetErrorCode.
 */
package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

///
/// The exception that is thrown when a method call is invalid for the object's current state.
///
public class InvalidOperationException extends SystemException {

    public InvalidOperationException() {
        super(Environment.GetResourceString("Arg_InvalidOperationException"));
        SetErrorCode(0x80131509);
    }

    /**
     * Unlike the other constructors, this one passes its argument to the superclass and sets no
     * HResult here.
     */
    public InvalidOperationException(ITypeable c) {
        super(c);
    }

    public InvalidOperationException(String message) {
        super(message);
        SetErrorCode(0x80131509);
    }

    public InvalidOperationException(String message, Throwable innerException) {
        super(message, innerException);
        SetErrorCode(0x80131509);
    }

    /**
     * State comes entirely from the superclass reading the SerializationInfo; no code is set here.
     */
    protected InvalidOperationException(SerializationInfo info, StreamingContext context) {
        super(info, context);
    }
}
