package system;

import clr.compiler.ITypeable;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

/**
 * The exception that is thrown when an invalid access to private or protected field in a class is attempted.
 */
@SuppressWarnings("serial")
public class FieldAccessException extends MemberAccessException
{
    /**
     * Chains to the message constructor, so the error code is set here too.
     */
    public FieldAccessException()
    {
        this(Environment.GetResourceString("Arg_FieldAccessException"));
    }

    public FieldAccessException(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public FieldAccessException(String message)
    {
        super(message);
        SetErrorCode(-2146233081);
    }

    public FieldAccessException(String message, Throwable inner)
    {
        super(message, inner);
        SetErrorCode(-2146233081);
    }
    
    protected FieldAccessException(SerializationInfo info, StreamingContext context)
    {
        super(info, context);
    }
}
