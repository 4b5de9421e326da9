package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

/**
 * Represents an internal error in the run-time. This class cannot be inherited.
 */
@SuppressWarnings("serial")
public final class ExecutionEngineException extends SystemException implements IErrorStub
{
    /**
     * Initializes a new instance of the ExecutionEngineException class.
     */
    public ExecutionEngineException()
    {
        // The no-arg form chains to the message constructor, so it also sets the error code.
        this(Environment.GetResourceString("Arg_ExecutionEngineException"));
    }

    public ExecutionEngineException(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    /**
     * Initializes a new instance of the ExecutionEngineException class with a specified error message.
     * 
     * @param message The message that describes the error.
     */
    public ExecutionEngineException(String message)
    {
        super(message);
        // The error code must be set after super, since the base field initialiser would otherwise
        // overwrite it.
        SetErrorCode(-2146233082);
    }

    /** 
     * Initializes a new instance of the ExecutionEngineException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     * 
     * @param message The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception.
     */
    public ExecutionEngineException(String message, Throwable innerException)
    {
        super(message, innerException);
        SetErrorCode(-2146233082);
    }
    
    /**
     * HResult is restored from the serialized data rather than reset by SetErrorCode.
     */
    protected ExecutionEngineException(SerializationInfo info, StreamingContext context)
    {
        super(info, context);
    }
}
