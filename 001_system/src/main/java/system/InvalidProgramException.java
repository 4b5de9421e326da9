package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

///
/// The exception that is thrown when a program contains invalid Microsoft intermediate language
/// (MSIL) or metadata. Generally this indicates a bug in the compiler that generated the program.
///
public class InvalidProgramException extends SystemException {

    /**
     * Every constructor that takes a message sets the same error code; only the ITypeable
     * constructor and the deserializing constructor leave it to SystemException.
     */
    public InvalidProgramException() {
        super(Environment.GetResourceString("InvalidProgram_Default"));
        SetErrorCode(0x8013153A);
    }

    public InvalidProgramException(String message) {
        super(message);
        SetErrorCode(0x8013153A);
    }

    public InvalidProgramException(ITypeable c) {
        super(c);
    }

    public InvalidProgramException(String message, Throwable innerException) {
        super(message, innerException);
        SetErrorCode(0x8013153A);
    }

    /**
     * The error code comes from the serialized data, not from this class.
     */
    protected InvalidProgramException(SerializationInfo info, StreamingContext context) {
        super(info, context);
    }

}
